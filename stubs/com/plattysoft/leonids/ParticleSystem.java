/*
 * Stand-in for Leonids 1.3.x (com.plattysoft.leonids, plattysoft), which no registry serves. Leonids
 * is a particle effects renderer; this plain stand-in keeps the settings and the emitting state the
 * app sets and draws no particles.
 */
package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class ParticleSystem {

    private final int mMaxParticles;
    private final int mDrawableResId;
    private final long mTimeToLive;
    private float mSpeedMin, mSpeedMax;
    private int mMinAngle, mMaxAngle;
    private long mFadeOutMillis;
    private float mMinScale = 1f, mMaxScale = 1f;
    private float mMinRotationSpeed, mMaxRotationSpeed;
    private long mStartTime;
    private ViewGroup mParentView;
    private View mEmitter;
    private int mGravity;
    private int mParticlesPerSecond;
    private boolean mEmitting;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        mMaxParticles = maxParticles;
        mDrawableResId = drawableRedId;
        mTimeToLive = timeToLive;
        mParentView = (ViewGroup) activity.findViewById(android.R.id.content);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mSpeedMin = speedMin;
        mSpeedMax = speedMax;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        mFadeOutMillis = millisecondsBeforeEnd;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mMinScale = minScale;
        mMaxScale = maxScale;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        mMinRotationSpeed = minRotationSpeed;
        mMaxRotationSpeed = maxRotationSpeed;
        return this;
    }

    /** Time (ms) the effect is started at, as if it had already been running that long. */
    public ParticleSystem setStartTime(long time) {
        mStartTime = time;
        return this;
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        mParentView = viewGroup;
        return this;
    }

    /** Emits from the emitter's side given by gravity (Gravity constants), until cancel(). */
    public void emitWithGravity(View emitter, int gravity, int particlesPerSecond) {
        mEmitter = emitter;
        mGravity = gravity;
        mParticlesPerSecond = particlesPerSecond;
        mEmitting = true;
    }

    public void cancel() {
        mEmitting = false;
        mEmitter = null;
    }
}
