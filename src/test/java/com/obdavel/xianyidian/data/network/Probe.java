package com.obdavel.xianyidian.data.network;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obdavel.xianyidian.data.network.loader.LoaderListener;

import java.util.function.BooleanSupplier;

/** Test listener: records what a loader delivers; await() runs the main looper until it has. */
public class Probe<T> implements LoaderListener<T> {
    public volatile boolean ended, failed;
    public int flag = -1, errCode;
    public T obj;
    public String errMsg;

    @Override
    public void onLoadEnd(int pageflag, T o) {
        flag = pageflag;
        obj = o;
        ended = true;
    }

    @Override
    public void onLoadError(int pageflag, int code, String msg) {
        flag = pageflag;
        errCode = code;
        errMsg = msg;
        failed = true;
    }

    public Probe<T> await() {
        await(() -> ended || failed);
        return this;
    }

    /** Sleeps 50 ms and idles the main looper until the condition holds or ~10 s pass. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
