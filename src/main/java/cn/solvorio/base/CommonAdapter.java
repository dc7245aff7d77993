/*
 * Base for list adapters that keep their own copy of the items, with each subclass giving the row
 * layout id and binding data in convert. getView inflates a row only when no recycled view is
 * passed in and keeps a ViewHolder in the row's tag, and the holder caches child views by id. Each
 * mutator changes the list and then calls notifyDataSetChanged so the list view redraws. The class
 * also provides touch listeners that give pressed feedback and report releases to a single
 * child-click listener, navigation calls passed on to the hosting BaseActivity, and helpers that
 * build Bundles.
 */
package cn.solvorio.base;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用适配器.
 */

public abstract class CommonAdapter<T> extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<T> mLists = new ArrayList<>();
    private int mItemLayoutId = 0;
    private BaseActivity mActivity;

    public CommonAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        // getLayoutId runs inside this constructor, before subclass field initializers, so it must
        // not rely on subclass fields.
        this.mItemLayoutId = getLayoutId();
        // The context must be a BaseActivity; any other context, such as the application context,
        // throws ClassCastException here.
        mActivity = (BaseActivity) context;
    }

    public CommonAdapter(Context context, List<T> lists) {
        this.mInflater = LayoutInflater.from(context);
        this.mItemLayoutId = getLayoutId();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. A null list throws NullPointerException.
        this.mLists.addAll(lists);
        mActivity = (BaseActivity) context;
    }

    // 返回子类设置的item布局
    protected abstract int getLayoutId();

    /**
     * 获取adapater的数据
     */
    public List<T> getCurData() {
        // This is the live backing list, not a copy; editing it directly needs
        // notifyDataSetChanged afterwards.
        return mLists;
    }


    /**
     * 设置数据，追加到现有数据之后
     */
    public void setData(List<T> lists) {
        addData(lists);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        mLists.clear();
        notifyDataSetChanged();
    }

    /**
     * 清空现有数据后替换为新数据
     */
    public void resetData(List<T> lists) {
        // Only one notifyDataSetChanged runs, from addData, after both the clear and the append.
        mLists.clear();
        addData(lists);
    }

    /**
     * 添加数据，分页加载不清空adapter数据
     */
    public void addData(List<T> lists) {
        mLists.addAll(lists);
        notifyDataSetChanged();
    }

    // 添加单条数据到指定位置
    public void addItem(T object, int location) {
        // location must be in 0..size, and later items shift by one; with 3 items, location 3
        // appends.
        mLists.add(location, object);
        notifyDataSetChanged();
    }

    // 尾部添加单条数据
    public void addItem(T object) {
        mLists.add(object);
        notifyDataSetChanged();
    }

    // 替换指定位置的数据
    @Deprecated
    public void setData(int position, T object) {
        mLists.set(position, object);
        notifyDataSetChanged();
    }

    // 删除指定位置的数据
    public void delItem(int position) {
        // position is an int, so this removes by index, even when T is Integer.
        mLists.remove(position);
        notifyDataSetChanged();
    }

    // 数据的量
    @Override
    public int getCount() {
        return mLists.size();
    }

    // 获取item
    @Override
    public T getItem(int position) {
        return mLists.get(position);
    }

    // 获取itemId
    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(mItemLayoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, together with that holder's
            // cached child views.
            holder = (ViewHolder) convertView.getTag();
        }
        // convert runs for every row shown, new or recycled, so it must set every view it touches,
        // or a recycled row keeps the previous item's values.
        convert(holder, getItem(position), position);
        return convertView;
    }


    /**
     * 将数据绑定到item的视图上
     */
    public abstract void convert(ViewHolder viewHolder, T itemData, int position);

    protected class ViewHolder {
        /**
         * Caches child views by id. A null lookup result is stored but reads back as null, so the
         * search repeats the next time.
         */
        private final SparseArray<View> mViews;
        private View mConvertView;

        public ViewHolder(View view) {
            this.mViews = new SparseArray<>();
            this.mConvertView = view;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T find(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = mConvertView.findViewById(id);
                mViews.put(id, view);
            }
            return (T) view;
        }

        public TextView setText(int id, String txt) {
            TextView tv = find(id);
            // A null text leaves the old text, so in a recycled row it shows the previous item's
            // value.
            if (txt != null) {
                tv.setText(txt);
            }
            return tv;
        }
    }

    /**
     * 子item的监听类
     */
    private OnChlidClickListener onChlidClickListener;

    public interface OnChlidClickListener {
        void onChlidClick(View view, int position);
    }

    /**
     * view的点击触摸状态,滤镜使用方法，position和监听
     */
    public void setViewState(final View view, final int position) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The view must have a background, or this throws NullPointerException.
                        // 0x33FFFFFF is white at alpha 0x33 (about 20%), and SRC_ATOP tints only
                        // where the background is drawn.
                        v.getBackground().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        // The listener is read at release time, so one set after setViewState
                        // still fires. The position is the one captured when setViewState was
                        // called.
                        if (onChlidClickListener != null) {
                            onChlidClickListener.onChlidClick(v, position);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the view's own click and long-click
                // listeners do not run.
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnChlidClickListener onChlidClickListener) {
        this.onChlidClickListener = onChlidClickListener;
    }

    /**
     * view的点击触摸状态,滤镜使用方法，position和监听
     */
    public void setViewState(final View view, final int position, final int color) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Here color is an ARGB value used as a tint filter, not a resource id.
                        v.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        if (onChlidClickListener != null) {
                            onChlidClickListener.onChlidClick(v, position);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * view的点击触摸状态,使用背景资源的方式，position和监听
     */
    public void setViewState(final View view, final int position, final int selectColor, final int noSelectColor) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // selectColor and noSelectColor are resource ids for
                        // setBackgroundResource. This overload swaps backgrounds instead of
                        // tinting, so it needs no existing background.
                        v.setBackgroundResource(selectColor);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundResource(noSelectColor);
                        if (onChlidClickListener != null) {
                            onChlidClickListener.onChlidClick(v, position);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundResource(noSelectColor);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public void go2(BaseFragment fragment) {
        // The go2 and go24Result methods pass straight through to the BaseActivity captured in the
        // constructor.
        mActivity.go2(fragment);
    }

    public void go2(BaseFragment fragment, Bundle bundle) {
        mActivity.go2(fragment, bundle);
    }

    public void go2(Class<?> clazz) {
        mActivity.go2(clazz);
    }

    public void go2(Class<?> clazz, Bundle bundle) {
        mActivity.go2(clazz, bundle);
    }

    public void go24Result(Class<?> clazz, Bundle bundle, int request) {
        mActivity.go24Result(clazz, bundle, request);
    }

    public void go24Result(Class<?> clazz, int request) {
        mActivity.go24Result(clazz, request);
    }


    /**
     * 获取空 Bundle 对象，不放任何数据
     */
    public Bundle getBundle() {
        return new Bundle();
    }

    /**
     * 获取 Bundle 对象，放入Serializable对象
     */
    public Bundle getBundle(@Nullable String key, @Nullable Serializable value) {
        // Calling getBundle(key, null) does not compile without a cast, because String,
        // ArrayList<String> and byte[] all fit and none is more specific than the others.
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, value);
        return bundle;
    }

    /**
     * 获取 Bundle 对象，放入单个字符串
     */
    public Bundle getBundle(@Nullable String key, @Nullable String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }


    /**
     * 获取 Bundle 对象，放入字符串集合
     */
    public Bundle getBundle(@Nullable String key, @Nullable ArrayList<String> value) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(key, value);
        return bundle;
    }


    /**
     * 获取 Bundle 对象，放入byte数组
     */
    public Bundle getBundle(@Nullable String key, @Nullable byte[] value) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(key, value);
        return bundle;
    }
}
