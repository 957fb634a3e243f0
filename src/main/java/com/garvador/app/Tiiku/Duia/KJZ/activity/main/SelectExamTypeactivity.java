/*
 * Lists exam types from the server and stores the one tapped. initOpration enqueues the SKU
 * request with this activity as its callback. onResponse sorts the list and fills the ListView
 * with the names. onItemClick saves the full list and the chosen SKU before opening home. initView
 * must run before a response arrives, because both callback methods use the views it finds.
 */
package com.garvador.app.Tiiku.Duia.KJZ.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.config.BuildConfig;
import com.garvador.app.Tiiku.Duia.KJZ.activity.main.home.HomeActivity_;
import com.garvador.app.Tiiku.Duia.KJZ.api.ApiService;
import com.garvador.app.Tiiku.Duia.KJZ.base.BaseActivity;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BaseModle;
import com.garvador.app.Tiiku.Duia.KJZ.bean.BigMainBean;
import com.garvador.app.Tiiku.Duia.KJZ.utils.CommonUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.PrefUtils;
import com.garvador.app.Tiiku.Duia.KJZ.utils.StorageUtils;
import com.garvador.app.Tiiku.Duia.ZKSSX.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The exam-type choice: the server's SKU list; choosing one stores it and opens home.
 */
public class SelectExamTypeactivity extends BaseActivity implements AdapterView.OnItemClickListener, Callback<BaseModle<List<BigMainBean>>> {
    private ListView skuList;
    private TextView emptyText;
    /**
     * Sorted SKUs in adapter order, so a clicked position indexes this list directly. It stays
     * empty until a non-empty response arrives.
     */
    private List<BigMainBean> skus = new ArrayList<>();

    /** Stores bean as the chosen SKU under the ssx_* keys the app reads. */
    static void saveSku(Context context, BigMainBean bean) {
        // WelcomeActivity.getsku also calls this to refresh the chosen SKU after reloading the
        // list, so both paths write the same keys.
        PrefUtils.put(context, "ssx_sku", bean.getSkuId());
        PrefUtils.put(context, "ssx_skuName", bean.getSkuName());
        PrefUtils.put(context, "ssx_xiaoneng", bean.getXiaoneng());
        PrefUtils.put(context, "ssx_groupId", bean.getGroupId());
        PrefUtils.put(context, "ssx_topic", bean.getTopic());
        // ssx_visku takes the bean's id, while ssx_sku takes its skuId.
        PrefUtils.put(context, "ssx_visku", bean.getId());
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_select_exam_type);
    }

    @Override
    public void initView() {
        skuList = (ListView) findViewById(R.id.lv_sku);
        emptyText = (TextView) findViewById(R.id.tv_sku_empty);
    }

    @Override
    public void initOpration() {
        // The call runs asynchronously, and its result arrives in onResponse or onFailure on this
        // activity.
        ApiService.getInstance().getSkuList(BuildConfig.KJZ_SERVER_VERSION).enqueue(this);
    }

    @Override
    public void initListener() {
        skuList.setOnItemClickListener(this);
    }

    @Override
    public void onResponse(Call<BaseModle<List<BigMainBean>>> call, Response<BaseModle<List<BigMainBean>>> response) {
        // A null body, a null list and an empty list all show the empty text and leave the list
        // view without an adapter.
        if (response.body() == null || response.body().getResInfo() == null || response.body().getResInfo().isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // The order from sortSkuList becomes the displayed order and is kept in skus for
        // onItemClick.
        skus = CommonUtils.sortSkuList(response.body().getResInfo());
        List<String> names = new ArrayList<>();
        for (BigMainBean bean : skus) {
            names.add(bean.getSkuName());
        }
        // item_exam_type must be a plain TextView layout, because this ArrayAdapter constructor
        // binds each name string straight to it.
        skuList.setAdapter(new ArrayAdapter<>(this, R.layout.item_exam_type, names));
    }

    @Override
    public void onFailure(Call<BaseModle<List<BigMainBean>>> call, Throwable t) {
        // A failed request shows the same empty text as an empty list, and nothing retries it.
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches skus because the adapter was built from it in the same order. For
        // the third row, position is 2 and ssx_position is saved as 3.
        StorageUtils.saveSkuList(this, skus);
        saveSku(this, skus.get(position));
        // ssx_position counts from 1; 0 means no exam type is chosen.
        PrefUtils.put(this, "ssx_position", position + 1);
        // The SKU list and the choice are stored: home needs not fetch them again (MainFragment).
        PrefUtils.put(this, "ssx_initdata", true);
        // Home opens without the iswel extra that WelcomeActivity adds, and finishing removes this
        // screen from the back stack.
        startActivity(new Intent(this, HomeActivity_.class));
        finish();
    }
}
