/*
 * Loads a properties file from the app's assets into memory and answers key lookups from it. load
 * must run before get, because until a load succeeds every lookup returns null.
 */
package com.obdavel.xianyidian.data.persistent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * 加载配置文件,并且保存在Properties中.
 */
public class PropertyUtil {

    private Context context;
    private Properties properties;

    @Inject
    public PropertyUtil(@Named("application") @NonNull Context c) {
        this.context = c;
    }

    public void load(@NonNull String filename) {
        if (!TextUtils.isEmpty(filename)) {
            // A failure is only logged: if opening fails, properties keeps its previous value, and
            // if parsing fails, it is a new, partly filled set.
            try (InputStream is = context.getAssets().open(filename)) {
                properties = new Properties();
                properties.load(is);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    public String get(@NonNull String key) {
        return properties != null && !TextUtils.isEmpty(key) ? properties.getProperty(key) : null;
    }

    public String get(@NonNull String key, @Nullable String defaultValue) {
        // The default applies only to a missing key; with nothing loaded, or with an empty key,
        // the result is still null.
        return properties != null && !TextUtils.isEmpty(key) ? properties.getProperty(key, defaultValue) : null;
    }

}
