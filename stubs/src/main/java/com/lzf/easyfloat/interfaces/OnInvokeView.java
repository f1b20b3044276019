// Stand-in for EasyFloat's view callback (com.github.princekin-f:EasyFloat, not served): gets the
// floating view once it is made, e.g. to set its listeners.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
