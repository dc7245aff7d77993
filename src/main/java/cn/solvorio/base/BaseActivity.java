/*
 * Gives activities shared helpers: a typed view lookup, go2 overloads that either stack a
 * BaseFragment over the content view or start an activity, and go24Result overloads for starts
 * that return a result. The back stack listener registered in onCreate asks the FragmentManager
 * which fragment now sits in android.R.id.content and hands it to the listener set through
 * setOnTopFragmentListener. That field is read on every change, so the listener can be set or
 * swapped at any time after creation.
 */
package cn.solvorio.base;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 基础Activity：查找控件、页面跳转、顶部Fragment回调.
 */
public class BaseActivity extends Activity {

    /**
     * Null until set; while it is null, back stack changes are ignored.
     */
    private OnTopFragmentListener mOnTopFragmentListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the fragment on top after each go2 to a fragment and each Back that pops one.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (mOnTopFragmentListener != null) {
                    // findFragmentById returns the most recently added fragment in the container,
                    // or null once none is left there; a fragment that is not a BaseFragment makes
                    // this cast throw.
                    mOnTopFragmentListener.onTopFragment((BaseFragment) getFragmentManager().findFragmentById(android.R.id.content));
                }
            }
        });
    }

    public void setOnTopFragmentListener(OnTopFragmentListener onTopFragmentListener) {
        this.mOnTopFragmentListener = onTopFragmentListener;
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find(int id) {
        return (T) findViewById(id);
    }

    // 显示fragment，盖在当前内容之上，返回键回到之前的页面
    public void go2(BaseFragment fragment) {
        // add, not replace, keeps the page below in place, and addToBackStack(null) lets Back undo
        // the add. commit() runs later on the main thread, so the fragment is not attached when
        // go2 returns.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void go2(BaseFragment fragment, Bundle bundle) {
        // Arguments are attached before the transaction so the fragment can read them once it is
        // created.
        fragment.setArguments(bundle);
        go2(fragment);
    }

    // 跳转到activity
    public void go2(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void go2(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    // 跳转到activity并等待返回结果
    public void go24Result(Class<?> clazz, Bundle bundle, int request) {
        // The request code is handed back to onActivityResult and tells which start a result
        // answers.
        startActivityForResult(new Intent(this, clazz).putExtras(bundle), request);
    }

    public void go24Result(Class<?> clazz, int request) {
        startActivityForResult(new Intent(this, clazz), request);
    }
}
