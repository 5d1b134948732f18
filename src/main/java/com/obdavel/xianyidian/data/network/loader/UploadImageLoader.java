/*
 * Uploads one image file as the image parameter in a POST to /report/pileimg and parses the reply
 * as an UploadPic. The constructor attaches the file, so the instance is ready to load once built.
 */
package com.obdavel.xianyidian.data.network.loader;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.model.BaseModel;
import com.obdavel.xianyidian.model.params.UploadPic;

import java.io.File;

public class UploadImageLoader extends HttpLoader<UploadPic> {

    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<UploadPic>>() {
        };
    }

    public UploadImageLoader(File file) {
        addRequestParams("image", file);
    }

    @Override
    public String getApiUrl() {
        return "/report/pileimg";
    }

    @Override
    protected boolean isPost() {
        return true;
    }

}
