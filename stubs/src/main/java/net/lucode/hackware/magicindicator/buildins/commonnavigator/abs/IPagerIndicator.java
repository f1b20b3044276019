// Stands in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served): the mark
// under the titles, given the laid-out title views and the pager's events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The title views after each layout, in page order. */
    void onPositionDataProvide(List<View> titleViews);
}
