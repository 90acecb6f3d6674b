package com.seldevex.limi.limi_learn_teacherapp.activity.home_service;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.activity.webview_activity.LimiWebViewActivity;

import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.BaseViewFragment;
import unnamed.CacheKeys;
import unnamed.EventObserver;

/**
 * The services tab (服务): the services the server lists ({key, title, desc, url}). A row opens the
 * service's page in LimiWebViewActivity, whose button shares it to WeChat with the key's share text.
 */
public class ServiceFragment extends BaseViewFragment {
    private LinearLayout serviceList;

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_service, null);
        ((TextView) view.findViewById(R.id.title_center_tv)).setText("服务");
        view.findViewById(R.id.title_back_btn).setVisibility(View.GONE);
        serviceList = (LinearLayout) view.findViewById(R.id.service_list);
        return view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ApiRequest.create(ApiRequest.TYPE_GET, "https://api-teacher.example/v1/service/api-service-list")
                .setResponseType(new TypeToken<List<Map<String, String>>>() {}.getType())
                .setTag(fragmentRequestTag)
                .execute(new EventObserver<List<Map<String, String>>>() {
                    @Override
                    public void onSuccess(List<Map<String, String>> services) {
                        serviceList.removeAllViews();
                        for (Map<String, String> service : services) {
                            addService(service);
                        }
                    }
                }.setToastEnabled(true));
    }

    private void addService(final Map<String, String> service) {
        View row = LayoutInflater.from(getHostActivity()).inflate(R.layout.service_list_item, serviceList, false);
        ((TextView) row.findViewById(R.id.service_title_tv)).setText(service.get("title"));
        ((TextView) row.findViewById(R.id.service_desc_tv)).setText(service.get("desc"));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), LimiWebViewActivity.class);
                intent.putExtra(CacheKeys.webTitle, service.get("title"));
                intent.putExtra(CacheKeys.webUrl, service.get("url"));
                intent.putExtra(CacheKeys.btnTitle, getResString(R.string.service_share));
                intent.putExtra(CacheKeys.shareContentParams, service.get("key"));
                openActivity(intent);
            }
        });
        serviceList.addView(row);
    }
}
