/*
 * Static helpers that run single support-library fragment transactions (add, replace, show, hide,
 * remove, pop) against an activity's manager or the manager holding a given fragment. Most of them
 * tag the fragment with its class's simple name, which is how findFragment and findChildFragment
 * later locate it by class. The enter/exit animations are shared static state: setCustomAnimations
 * changes them for every later call that applies animations, not just the next one. Transactions
 * use commit(), which is queued and not run immediately; only addFragment commits synchronously.
 */
package com.obdavel.xianyidian.presenter.ui.stack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.obdavel.xianyidian.R;

public class FragmentStack {
    /**
     * Default animation resource ids; being public static, they act as one process-wide setting
     * read by each animated transaction.
     */
    public static int mAnimIn = R.anim.anim_fade_in;
    public static int mAnimOut = R.anim.anim_fade_out;

    /**
     * Set this before the transaction it should affect; the new pair stays in effect for all later
     * calls until changed again.
     */
    public static void setCustomAnimations(int animIn, int animOut) {
        mAnimIn = animIn;
        mAnimOut = animOut;
    }

    /**
     * Replaces whatever sits in container resId and records the change on the back stack, so Back
     * undoes it. Because the tag is the simple class name, two instances of one class share a tag,
     * and a tag lookup returns only one of them.
     */
    public static void addFragmentToStack(FragmentActivity activity, int resId, Fragment newFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.replace(resId, newFragment, newFragment.getClass().getSimpleName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // A null name gives an unnamed entry, which popBackStack() pops like any other top entry.
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same as the activity overload, but goes through the manager the given fragment is attached
     * to.
     */
    public static void addFragmentToStack(Fragment fragment, int resId, Fragment newFragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.replace(resId, newFragment, newFragment.getClass().getSimpleName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * No back stack entry is added here, so Back does not bring the replaced fragment back.
     */
    public static void replaceFragment(FragmentActivity activity, int contanterId, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.replace(contanterId, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * Uses the manager holding the given fragment and applies no custom animations.
     */
    public static void replaceChildFragment(Fragment fragment, int contanterId, Fragment childFragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(contanterId, childFragment, childFragment.getClass().getSimpleName());
        ft.commit();
    }

    public static void addChildFragment(Fragment fragment, int contanterId, Fragment childFragment) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contanterId, childFragment, childFragment.getClass().getSimpleName());
        ft.commit();
    }

    /**
     * Takes a caller-supplied tag, so several instances of one class can be added and then told
     * apart with findChildFragmentByTag.
     */
    public static void addChildFragment(Fragment fragment, int contanterId, Fragment childFragment, String tag) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contanterId, childFragment, tag);
        ft.commit();
    }

    /**
     * commitNowAllowingStateLoss runs the add before returning, so the fragment is attached once
     * this call ends, and it does not throw when the activity state is already saved; in that case
     * the add can be lost on restore.
     */
    public static void addFragment(FragmentActivity activity, int contanterId, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.add(contanterId, fragment, fragment.getClass().getSimpleName());
        ft.commitNowAllowingStateLoss();
    }

    /**
     * show only affects a fragment already added to this manager; it makes a hidden fragment
     * visible again without re-creating it.
     */
    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.show(fragment);
        ft.commit();
    }

    public static void showChildFragment(Fragment context, Fragment fragment) {
        FragmentManager fragmentManager = context.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.show(fragment);
        ft.commit();
    }

    /**
     * Unlike hideChildFragment, this variant hides without the custom animations.
     */
    public static void hideFragment(FragmentActivity context, Fragment hiddenFragment) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.hide(hiddenFragment);
        ft.commit();
    }

    public static void hideChildFragment(Fragment context, Fragment hiddenFragment) {
        FragmentManager fragmentManager = context.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(mAnimIn, mAnimOut);
        ft.hide(hiddenFragment);
        ft.commit();
    }

    public static void removeFragment(Fragment context, Fragment hiddenFragment) {
        FragmentManager fragmentManager = context.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(hiddenFragment);
        ft.commit();
    }

    /**
     * Finds only fragments whose tag equals the class's simple name, as the default-tag helpers
     * set it; returns null when none matches.
     */
    public static Fragment findFragment(FragmentActivity context, Class<?> fragment) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(fragment.getSimpleName());
    }

    public static Fragment findFragment(Fragment context, Class<?> fragment) {
        FragmentManager fragmentManager = context.getFragmentManager();
        return fragmentManager.findFragmentByTag(fragment.getSimpleName());
    }

    public static Fragment findChildFragment(Fragment context, Class<?> fragment) {
        return findChildFragmentByTag(context, fragment, fragment.getSimpleName());
    }

    /**
     * The lookup is by tag alone, in the manager that holds container.
     */
    public static Fragment findChildFragmentByTag(Fragment container, Class<?> fragment, String tag) {
        FragmentManager fragmentManager = container.getFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Pops the top back stack entry; the pop is queued and runs later, not within this call.
     */
    public static void popBackStack(FragmentActivity context) {
        FragmentManager fragmentManager = context.getSupportFragmentManager();
        fragmentManager.popBackStack();
    }
}
