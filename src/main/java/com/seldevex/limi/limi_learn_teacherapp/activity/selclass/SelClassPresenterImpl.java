package com.seldevex.limi.limi_learn_teacherapp.activity.selclass;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.bean.ClassInfoData;

import java.util.List;

import unnamed.ActivityHost;
import unnamed.ApiRequest;
import unnamed.BasePresenter;
import unnamed.EventObserver;

/**
 * Loads the teacher's classes for the class picker; an empty list or an error ends in
 * refreshClassListNull with the text to show.
 */
public class SelClassPresenterImpl extends BasePresenter<SelClassView> {
    private final int requestTag;
    private final ActivityHost host;

    public SelClassPresenterImpl(int requestTag, ActivityHost host) {
        this.requestTag = requestTag;
        this.host = host;
    }

    public void loadData() {
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/class/api-class-list")
                .setResponseType(new TypeToken<List<ClassInfoData>>() {
                }.getType())
                .setTag(host)
                .execute(new EventObserver<List<ClassInfoData>>(requestTag) {
                    @Override
                    public void onSuccess(List<ClassInfoData> list) {
                        super.onSuccess(list);
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (list == null || list.isEmpty()) {
                            view.refreshClassListNull(true, "暂无班级");
                        } else {
                            view.refreshClassListData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.hideLoading();
                            view.refreshClassListNull(false, e.getMessage());
                        }
                    }
                });
    }
}
