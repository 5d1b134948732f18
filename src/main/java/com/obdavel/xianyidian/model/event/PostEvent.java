/*
 * Builds one analytics event and turns it into a JSONObject. The constructor stamps the event with
 * the current time in whole seconds and with latitude and longitude from the location held in
 * MemoryDataStore; both stay at 0.0 when no location is stored. eventToJOSNObj picks the plain
 * JSON form when stringMap is null and otherwise the form that adds up to ten of its entries under
 * "ext". Setters can change most fields after construction, but the coordinates have no setters
 * and stay as they were captured.
 */
package com.obdavel.xianyidian.model.event;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obdavel.xianyidian.common.logger.util.Ln;
import com.obdavel.xianyidian.data.datasource.MemoryDataStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PostEvent { //发送不同事件ID的对象

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    private int uid;
    private String event_id ;
    private String scene ;
    private HashMap<String, String> stringMap;
    private double latitude, longtitude;
    private BDLocation location;
    private long time;
    private String ext;
    private String tag;
    private int state;

    public PostEvent(String event_id,  int uid, String scene, String tag, int state, HashMap<String, String> stringMap) {
        this.event_id = event_id;

        this.uid = uid;
        this.scene = scene;
        this.tag = tag;
        this.state =state;
        this.stringMap = stringMap;

        // The location is read only once, here, so a later location update does not change this
        // event.
        location = MemoryDataStore.getInstance().getDbLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longtitude = location.getLongitude();
        }

        // Dividing by 1000 truncates to whole seconds; for example, 1,500,999 ms becomes 1500.
        time = System.currentTimeMillis()/1000;
    }

    public int  getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExt(){
        return ext;
    }

    public void setExt(String ext){
        this.ext = ext;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public HashMap<String, String> getStringMap() {
        return stringMap;
    }

    public void setStringMap(HashMap<String, String>  stringMap) {
        this.stringMap = stringMap;
    }

    public JSONObject eventToJOSNObj(){
        // A null map selects the form without "ext"; an empty map still takes the other branch and
        // adds an empty "ext" object.
        if(getStringMap() == null) return getEventJOSNobj();
        else return getEventKVJOSNobj();
    }

    /**
     * key, t, uid, lat, lon, scene, tag, state(default 0), project
     */
    private JSONObject getEventJOSNobj() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("key", event_id);
            eventJSON.put("t", time);
            eventJSON.put("uid", uid);
            eventJSON.put("lat", latitude);
            eventJSON.put("lon", longtitude);
            // project is always "km" here, and lat and lon are sent as 0.0 even when no location
            // was found.
            eventJSON.put("project", "km");
            if (!TextUtils.isEmpty(scene)) {
                eventJSON.put("scene", scene);
            }
            if (!TextUtils.isEmpty(tag)) {
                eventJSON.put("tag", tag);
            }
            // A state of 0 is left out, so the receiver sees no state key for the default.
            if (state != 0) {
                eventJSON.put("state", state);
            }
        } catch (JSONException e) {
            // On a JSON error the partly filled object is still returned, after logging.
            Ln.e("ShareSDK Statistics", "json error in PostObjEvent getEventJOSNobj");
            ThrowableExtension.printStackTrace(e);
        }
        return eventJSON;
    }

    private JSONObject getEventKVJOSNobj() {
        JSONObject eventJSON = new JSONObject();
        try {
            eventJSON.put("key", event_id);
            eventJSON.put("t", time);
            eventJSON.put("uid", uid);
            eventJSON.put("lat", latitude);
            eventJSON.put("lon", longtitude);
            eventJSON.put("project", "km");
            if (!TextUtils.isEmpty(scene)) {
                eventJSON.put("scene", scene);
            }
            if (!TextUtils.isEmpty(tag)) {
                eventJSON.put("tag", tag);
            }
            if (state != 0) {
                eventJSON.put("state", state);
            }

            // at most 10 extra key/value pairs
            int i = 1;
            JSONObject jsonObject = new JSONObject();
            Set<String> set = getStringMap().keySet();
            Iterator<String> it = set.iterator();

            while (it.hasNext()) {
                String key = it.next();
                // i is tested before it is incremented: the first ten keys pass with i from 1 to
                // 10, and the eleventh sees 11 and stops the loop. Which ten are kept follows
                // HashMap iteration order, not insertion order.
                if (i++ > 10) break;
                // A null value makes JSONObject drop the key instead of storing it, yet that entry
                // still counts toward the ten.
                jsonObject.put(key, getStringMap().get(key));
            }

            JSONObject ext = jsonObject;

            // The map entries sit inside "ext", so a map key such as "key" does not overwrite the
            // top-level field.
            eventJSON.put("ext", ext);

        } catch (JSONException e) {
            Ln.e("ShareSDK Statistics", "json error in PostObjEvent getEventJOSNobj");
            ThrowableExtension.printStackTrace(e);
        }
        return eventJSON;
    }
}
