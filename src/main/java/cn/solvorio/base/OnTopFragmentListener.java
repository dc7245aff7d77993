/*
 * Callback that receives a BaseFragment passed to it as the top fragment.
 */
package cn.solvorio.base;

public interface OnTopFragmentListener {

    void onTopFragment(BaseFragment topFragment);
}
