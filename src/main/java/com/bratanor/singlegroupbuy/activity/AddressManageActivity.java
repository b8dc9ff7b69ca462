/*
 * Lets the user enter or edit a delivery address and saves it to the server. initData picks the
 * mode from the intent, prefills the form in edit mode, and starts loading the whole region tree.
 * When that tree arrives, initPicker turns it into a three-level province, city and district
 * picker whose selection writes the three ids the form shares. The save button checks the fields
 * in order, then initSave posts either an add or an edit request, depending on whether an existing
 * row was loaded, and closes the screen only when the server reports success.
 */
package com.bratanor.singlegroupbuy.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.bratanor.singlegroupbuy.R;
import com.bratanor.singlegroupbuy.base.BaseActivity;
import com.bratanor.singlegroupbuy.bean.AddressManageBean;
import com.bratanor.singlegroupbuy.bean.BaseJson;
import com.bratanor.singlegroupbuy.httpconfig.ApiManager;
import com.bratanor.singlegroupbuy.utils.DisplayUtil;
import com.bratanor.singlegroupbuy.utils.Logger;
import com.bratanor.singlegroupbuy.utils.StatusBarUtil;
import com.bratanor.singlegroupbuy.utils.ToastUtil;
import com.bratanor.singlegroupbuy.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增 (flag "add") or 编辑 (flag "bj", the row under "data") a delivery address.
 */
public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.sjh_et)
    EditText sjhEt;
    @BindView(R.id.dq_tv)
    TextView dqTv;
    @BindView(R.id.xxdz_et)
    EditText xxdzEt;
    /**
     * Province level of the region tree; each Area carries its cities, and each city its
     * districts, in children.
     */
    private List<AreaBean.Area> areaList = new ArrayList<>();
    /**
     * Stays null until the region list has loaded; onViewClicked uses that to decide between
     * reloading and showing.
     */
    private OptionsPickerView<AreaBean.Area> pvOptions;
    /**
     * Non-null only in edit mode; initSave uses it to choose address_edit and to send the row id.
     */
    private AddressManageBean.DataBean.ListBean bean;
    /**
     * Zero means nothing selected yet; edit mode preloads these from the row, so saving an
     * unchanged edited address passes the district check.
     */
    private int province_id, city_id, district_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    public void initData() {
        titleLl.setPadding(0, DisplayUtil.getStatusBarHeight(mInstance), 0, 0);
        StatusBarUtil.setTranslucentStatus(mInstance);
        StatusBarUtil.setImmersiveStatusBar(mInstance, false);
        // Any flag other than "bj", including a missing extra, opens the screen in add mode.
        if ("bj".equals(getIntent().getStringExtra("flag"))) {
            titleTv.setText("编辑地址");
            // In edit mode the intent must carry a serialized row under "data"; the next lines
            // read it without a null check.
            bean = (AddressManageBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
            nameEt.setText(bean.getName());
            sjhEt.setText(bean.getMobile());
            dqTv.setText(bean.getProvince_id_text() + " " + bean.getCity_id_text() + " " + bean.getDistrict_id_text());
            xxdzEt.setText(bean.getDetail());
            province_id = bean.getProvince_id();
            city_id = bean.getCity_id();
            district_id = bean.getDistrict_id();
        } else {
            titleTv.setText("新增地址");
        }
        initArea();
    }

    @OnClick({R.id.left_back, R.id.dq_tv, R.id.bc_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.dq_tv:
                // If the earlier load failed or is still pending, this starts another load;
                // initPicker only builds the picker, so the user has to tap again to open it.
                if (pvOptions == null) {
                    initArea();
                } else {
                    pvOptions.show();
                }
                break;
            case R.id.bc_tv:
                if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入收货人姓名");
                } else if (TextUtils.isEmpty(sjhEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, getString(R.string.input_sjh));
                } else if (district_id == 0) {
                    ToastUtil.makeToast(mInstance, "请选择所在地区");
                } else if (TextUtils.isEmpty(xxdzEt.getText().toString().trim())) {
                    ToastUtil.makeToast(mInstance, "请输入详细地址");
                } else {
                    initSave();
                }
                break;
        }
    }

    private void initArea() {
        ViewUtils.createLoadingDialog(mInstance, "");
        ApiManager.getInstence().getDailyService().allArea().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    AreaBean areaBean = new Gson().fromJson(string, AreaBean.class);
                    // A code of 1 means success; any other code shows the server's msg and leaves
                    // pvOptions null.
                    if (areaBean.code == 1) {
                        areaList = areaBean.data;
                        initPicker();
                    } else {
                        ToastUtil.makeToast(mInstance, areaBean.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Builds the parallel lists the picker needs: cityList.get(i) holds province i's cities, and
     * districtList.get(i).get(j) holds the districts of city j in province i. For example, a
     * province with two cities of 3 and 4 districts gives cityList.get(i) size 2 and
     * districtList.get(i).get(1) size 4.
     */
    private void initPicker() {
        List<List<AreaBean.Area>> cityList = new ArrayList<>();
        List<List<List<AreaBean.Area>>> districtList = new ArrayList<>();
        for (AreaBean.Area province : areaList) {
            List<List<AreaBean.Area>> districts = new ArrayList<>();
            for (AreaBean.Area city : province.children) {
                districts.add(city.children);
            }
            cityList.add(province.children);
            districtList.add(districts);
        }
        pvOptions = new OptionsPickerBuilder(mInstance, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three indexes point back into the same tree the lists were built from, so
                // walking children yields the chosen Area objects and their ids.
                AreaBean.Area province = areaList.get(options1);
                AreaBean.Area city = province.children.get(options2);
                AreaBean.Area district = city.children.get(options3);
                province_id = province.id;
                city_id = city.id;
                district_id = district.id;
                dqTv.setText(province.name + " " + city.name + " " + district.name);
            }
        }).setTitleText("所在地区").build();
        pvOptions.setPicker(areaList, cityList, districtList);
    }

    /**
     * Sends the trimmed form text plus the three int region ids, which were set last by the picker
     * or taken from the edited row.
     */
    private void initSave() {
        ViewUtils.createLoadingDialog(mInstance, "");
        Map<String, Object> map = new HashMap<>();
        map.put("name", nameEt.getText().toString().trim());
        map.put("mobile", sjhEt.getText().toString().trim());
        map.put("province_id", province_id);
        map.put("city_id", city_id);
        map.put("district_id", district_id);
        map.put("detail", xxdzEt.getText().toString().trim());
        Call<ResponseBody> call;
        if (bean == null) {
            call = ApiManager.getInstence().getDailyService().address_add(map);
        } else {
            // The server needs the existing row id to know which address to overwrite.
            map.put("id", bean.getId());
            call = ApiManager.getInstence().getDailyService().address_edit(map);
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ViewUtils.cancelLoadingDialog();
                try {
                    String string = response.body().string();
                    Logger.getLogger().e("------" + string);
                    BaseJson json = new Gson().fromJson(string, BaseJson.class);
                    // The server message is shown on success and on failure alike; only code 1
                    // closes the screen.
                    ToastUtil.makeToast(mInstance, json.getMsg());
                    if (json.getCode() == 1) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ViewUtils.cancelLoadingDialog();
                ToastUtil.makeToast(mInstance, getString(R.string.onFailure));
            }
        });
    }

    /**
     * Mirrors the JSON of the region request, which Gson fills by these field names.
     */
    static class AreaBean {
        int code;
        String msg;
        List<Area> data;

        static class Area {
            int id;
            String name;
            /**
             * Starts empty, so initPicker walks zero children for a node whose JSON has no
             * children list.
             */
            List<Area> children = new ArrayList<>();

            /**
             * Returns only the name, so an Area shown as text reads as the place name.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
