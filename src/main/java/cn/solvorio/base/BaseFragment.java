package cn.solvorio.base;

import android.app.Fragment;

/**
 * 基础Fragment，BaseActivity.go2 显示的页面.
 */
public class BaseFragment extends Fragment {
}
