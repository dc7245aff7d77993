/*
 * Keeps the application Context and Resources in static fields from onCreate on, for utility
 * classes that have no Context; both are null before that.
 */
package cn.solvorio.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 库的入口Application，保存全局的Context和Resources.
 */
public class JinLib extends Application {

    public static Context sContext;
    public static Resources sResource;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        sResource = getResources();
    }
}
