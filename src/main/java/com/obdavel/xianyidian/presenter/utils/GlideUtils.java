/*
 * Loads a remote image into an ImageView through Glide from one shared instance, with overloads
 * for a Context, an Activity, a support Fragment and a platform Fragment. Each overload first
 * checks that its host is usable, then loads the URL, shows the given drawable on error, plays the
 * shared fade-in and binds into the view; otherwise it only logs an error and leaves the view
 * untouched.
 */
package com.obdavel.xianyidian.presenter.utils;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.obdavel.common.lib.log.Logger;

/**
 * Description : 图片加载工具类，这里使用的是Glide库
 * PackageName : com.obdavel.xianyidian.presenter.utils
 */
public class GlideUtils {
    private String TAG  = "ImageLoader";
    private GlideUtils(){
    }

    public static GlideUtils getInstance(){
        return GlideUtilsHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created only when getInstance first touches this class, and JVM
     * class initialisation makes that happen once even across threads.
     */
    private static class GlideUtilsHolder{
        private static final GlideUtils INSTANCE = new GlideUtils();
    }

    // 淡入动画
    ViewPropertyAnimation.Animator animator = (view)->{
        // Alpha is zeroed and then animated from 0.5 to 1 over 200 ms, so the image appears
        // half-faded at once and reaches full opacity.
        view.setAlpha(0f);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view,"alpha",0.5f,1f);
        fadeAnim.setDuration(200);
        fadeAnim.start();
    };

    /**
     * 用Context加载图片。
     * @param context Context
     * @param url 加载的图片URL
     * @param imageView 展示加载好图片的ImageView
     * @param default_image 默认图片
     */
    public void loadImage(Context context , String url , ImageView imageView , int default_image ){
        if(context!=null) {
            Glide.with(context)
                    .load(url)
                    .error(default_image)
                    .animate(animator)
                    .into(imageView);
        }else{
            Logger.e(TAG,"Picture loading failed,context is null");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadImage(Activity activity , String url , ImageView imageView , int default_image ){
        // isDestroyed exists only from API 17, which the TargetApi annotation marks; a destroyed
        // Activity is logged and skipped instead of loaded.
        if(!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .error(default_image)
                    .animate(animator)
                    .into(imageView);
        }else{
            Logger.e(TAG,"Picture loading failed,activity is Destroyed");
        }
    }

    public void loadImage(Fragment fragment , String url , ImageView imageView , int default_image ){
        // Glide.with(fragment) ties the request to that fragment's lifecycle, so the load runs
        // only while the fragment is attached, meaning it has an Activity.
        if(fragment!=null&&fragment.getActivity()!=null) {
            Glide.with(fragment)
                    .load(url)
                    .error(default_image)
                    .animate(animator)
                    .into(imageView);
        }else{
            Logger.e(TAG,"Picture loading failed,fragment is null");
        }
    }

    public void loadImage(android.app.Fragment fragment , String url , ImageView imageView , int default_image ){
        if(fragment!=null&&fragment.getActivity()!=null) {
            Glide.with(fragment)
                    .load(url)
                    .error(default_image)
                    .animate(animator)
                    .into(imageView);
        }else{
            Logger.e(TAG,"Picture loading failed,android.app.Fragment is null");
        }
    }

}
