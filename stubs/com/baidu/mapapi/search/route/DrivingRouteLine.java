package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's DrivingRouteLine (the SDK is not served): one driving route,
 * its length in metres, its time in seconds, its steps in order, and the pass-by points.
 * Parcelable, as the app hands it to the next screen in an Intent.
 */
public class DrivingRouteLine implements Parcelable {

    int distance;
    int duration;
    final List<DrivingStep> steps = new ArrayList<>();
    final List<RouteNode> wayPoints = new ArrayList<>();

    DrivingRouteLine() {
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    /** 途经点 */
    public List<RouteNode> getWayPoints() {
        return wayPoints;
    }

    /**
     * This stub's step holds only its points and its distance in metres; the SDK's DrivingStep
     * also gives turn instructions through getInstructions(), which this stub does not have.
     */
    public static class DrivingStep {
        final List<LatLng> points = new ArrayList<>();
        int distance;

        public List<LatLng> getWayPoints() {
            return points;
        }

        public int getDistance() {
            return distance;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(distance);
        out.writeInt(duration);
        out.writeInt(steps.size());
        for (DrivingStep step : steps) {
            out.writeInt(step.distance);
            out.writeTypedList(step.points);
        }
        out.writeInt(wayPoints.size());
        for (RouteNode node : wayPoints) {
            out.writeParcelable(node.getLocation(), flags);
        }
    }

    public static final Creator<DrivingRouteLine> CREATOR = new Creator<DrivingRouteLine>() {
        @Override
        public DrivingRouteLine createFromParcel(Parcel in) {
            DrivingRouteLine line = new DrivingRouteLine();
            line.distance = in.readInt();
            line.duration = in.readInt();
            for (int i = in.readInt(); i > 0; i--) {
                DrivingStep step = new DrivingStep();
                step.distance = in.readInt();
                in.readTypedList(step.points, LatLng.CREATOR);
                line.steps.add(step);
            }
            for (int i = in.readInt(); i > 0; i--) {
                line.wayPoints.add(new RouteNode((LatLng) in.readParcelable(LatLng.class.getClassLoader())));
            }
            return line;
        }

        @Override
        public DrivingRouteLine[] newArray(int size) {
            return new DrivingRouteLine[size];
        }
    };
}
