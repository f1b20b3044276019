// Stand-in for EasyFloat's enter/exit animator type (com.github.princekin-f:EasyFloat, not served).
// The stand-in shows and removes floating views without animation, so it calls nothing on it.
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
