/*
 * Builds a POST request that sends one file under the parameter "file" to an upload endpoint
 * resolved through HttpSetting.host. It tells the HttpLoader base to parse the reply as a
 * BaseModel wrapping a ChangeFileUploadResult.
 */
package com.obdavel.xianyidian.presenter.ui.change;

import com.fasterxml.jackson.core.type.TypeReference;
import com.obdavel.xianyidian.data.network.HttpLoader;
import com.obdavel.xianyidian.data.network.base.HttpSetting;
import com.obdavel.xianyidian.data.network.model.BaseModel;

import java.io.File;

public class ChangeUploadFileLoader extends HttpLoader<ChangeFileUploadResult> {
    /**
     * The anonymous TypeReference subclass keeps the full nested generic type at runtime, so
     * Jackson can build BaseModel<ChangeFileUploadResult> rather than a raw BaseModel.
     */
    @Override
    public TypeReference<?> getTypeRef() {
        return new TypeReference<BaseModel<ChangeFileUploadResult>>() {
        };
    }

    public ChangeUploadFileLoader(File file) {
        addRequestParams("file", file);
    }

    @Override
    public String getApiUrl() {
        return HttpSetting.host("https://open.upload-service.example/openapi/v1.0/uploader/upload");
    }

    @Override
    protected boolean isPost() {
        return true;
    }
}
