// Stands in for MagicIndicator's IMeasurablePagerTitleView (net.lucode.hackware.magicindicator, not served):
// a title that tells where its content lies, left and right in the title container's coordinates, top and
// bottom in its own, so an indicator can wrap the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
