/*
 * Shows the user's cart as a checkable list and lets the user change row counts, delete checked
 * rows, or send the checked rows to payment. initPresenter asks the presenter for the cart using
 * the stored uid and token. refreshSuccess copies the reply into datas, which is the same list the
 * adapter was given in initView, so the adapter must exist before any reply arrives. The adapter
 * reports row taps through ModifyCountInterface. Each callback edits one row and then runs
 * calulate, which rebuilds the price and count labels from the checked rows. A successful delete
 * reloads the whole cart from the server.
 */
package com.sollevia.guoxuetrain.client.modules.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.adapter.ShoppingCartAdapter;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.base.BaseMVPActivity;
import com.sollevia.guoxuetrain.client.bean.BaseListStringResp;
import com.sollevia.guoxuetrain.client.bean.BaseStringRes;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingCart;
import com.sollevia.guoxuetrain.client.modules.home.GoodsDetailActivity;
import com.sollevia.guoxuetrain.client.modules.home.PaymentActivity;
import com.sollevia.guoxuetrain.client.mvp.contract.ShoppingCartContract;
import com.sollevia.guoxuetrain.client.mvp.presenter.ShoppingCartPresenter;
import com.sollevia.guoxuetrain.client.widget.ThumbnailView;

import io.reactivex.ObservableTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This class is both the presenter's view, receiving cart and delete replies, and the adapter's
 * callback target for row taps, checks and count buttons.
 */
public class ShoppingCartActivity extends BaseMVPActivity<ShoppingCartContract.View, ShoppingCartContract.Presenter> implements ShoppingCartAdapter.ModifyCountInterface,ShoppingCartContract.View {

    @BindView(R.id.iv_headerEdit_back)
    ThumbnailView ivHeaderEditBack;
    @BindView(R.id.tv_headerEdit_title)
    TextView tvHeaderEditTitle;
    @BindView(R.id.tv_headerEdit_Edit)
    TextView tvEditEdit;
    @BindView(R.id.tv_headerEdit_finish)
    TextView tvEditFinish;
    @BindView(R.id.shopping_cart_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.all_checkBox)
    CheckBox allCheckBox;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_settlement)
    TextView tvTotalSettlement;
    @BindView(R.id.tv_shopping_delete)
    TextView tvShoppingDelete;
    @BindView(R.id.ll_total_price)
    LinearLayout llTotalPrice;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * This is the row list the adapter draws. It is only cleared and refilled in place, never
     * reassigned, so the adapter built in initView keeps seeing the current rows.
     */
    private List<ShoppingCart> datas = new ArrayList<>();
    /**
     * This scratch list holds the rows picked for deletion and is rebuilt from the checked flags
     * on each delete click.
     */
    private List<ShoppingCart> chooses = new ArrayList<>();
    private ShoppingCartAdapter adapter;
    /**
     * This flag is true while the header is in edit mode, and nofityEdit reads it to decide which
     * footer controls to show.
     */
    private boolean isEdit = false;
    private BigDecimal mBigDecimal;
    private double mtotalPrice = 0.00;
    /**
     * This counts checked rows, not units. Two checked rows with quantities 3 and 1 give 2, and
     * the settle button is gated on this value.
     */
    private int mtotalCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        ivHeaderEditBack.setImageResource(R.drawable.icon_back);
        tvHeaderEditTitle.setText("购物车");
        tvEditEdit.setText("编辑");

        ivHeaderEditBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvEditEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEdit = true;
                nofityEdit();
            }
        });

        tvEditFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEdit = false;
                nofityEdit();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets datas itself rather than a copy, so later clear/addAll calls on datas
        // followed by notifyDataSetChanged are enough to redraw.
        adapter = new ShoppingCartAdapter(mContext,datas);
        // This routes the adapter's item, check and count events back to the callbacks below.
        adapter.setModifyCountInterface(this);

        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Swaps Edit and Done in the header, and in the footer shows either the total price and settle
     * button or the delete button, depending on isEdit.
     */
    private void nofityEdit(){
        if (isEdit){
            tvEditEdit.setVisibility(View.GONE);
            tvEditFinish.setVisibility(View.VISIBLE);
            tvEditFinish.setText("完成");

            llTotalPrice.setVisibility(View.GONE);
            tvTotalSettlement.setVisibility(View.GONE);
            tvShoppingDelete.setVisibility(View.VISIBLE);
        }else {
            tvEditEdit.setVisibility(View.VISIBLE);
            tvEditEdit.setText("编辑");
            tvEditFinish.setVisibility(View.GONE);

            llTotalPrice.setVisibility(View.VISIBLE);
            tvTotalSettlement.setVisibility(View.VISIBLE);
            tvShoppingDelete.setVisibility(View.GONE);
        }
    }

    /**
     * A single ButterKnife click handler serves the select-all box, the settle button and the
     * delete button, branching on the view id.
     */
    @OnClick({R.id.all_checkBox,R.id.tv_total_settlement,R.id.tv_shopping_delete})
    public void OnViewClick(View view){

        switch (view.getId()){
            case R.id.all_checkBox:
                doCheckAll();
                break;
            case R.id.tv_shopping_delete: //删除购物车
                // The delete set is gathered from the checked flags at click time, so rows checked
                // before entering edit mode are included.
                chooses.clear();
                for (ShoppingCart cart : datas){
                    if (cart.isChecked()){
                        chooses.add(cart);
                    }
                }

                if (chooses.size() == 0){
                    showShortToast("请选择商品");
                }else {
                    List<String> shoppingIDS = new ArrayList<>();
                    for (ShoppingCart bean : chooses){
                        shoppingIDS.add(String.valueOf(bean.getId()));
                    }

                    HashMap<String,Object> map = new HashMap<>();
                    map.put("uid", BaseApplication.getSharedPreferences().getString("userId",""));
                    map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
                    // The ids go to the server as the List's toString form, so ids 3 and 7 become
                    // "[3, 7]".
                    map.put("id", shoppingIDS.toString());
                    Log.i("TAG","delete:"+shoppingIDS.toString());
                    // The reply arrives in deleteShoppingSuccess, which reloads the cart when the
                    // code is "200".
                    getPresenter().delteShoppingCart(map,true,true);

                }

                break;
            case R.id.tv_total_settlement: //去结算购买

                chooses.clear();
                // This uses the count left by the last calulate run, so zero means no row is
                // checked.
                if (mtotalCount == 0){
                    showShortToast("请选择商品");
                }else {
                    ArrayList<String> goods_ids = new ArrayList<>();
                    ArrayList<String> cart_ids = new ArrayList<>();

                    goods_ids.clear();
                    for (ShoppingCart cart : datas) {
                        if (cart.isChecked()) {

                            // One checked row whose under value is "0" stops the whole checkout
                            // before the Intent is built, and nothing is sent.
                            if (cart.getUnder().equals("0")){
                                showShortToast("不能购买已下架商品");
                                return;
                            }

                            // Goods ids come from getCid and cart ids from getId, in the same row
                            // order, so the two lists line up index for index.
                            goods_ids.add(String.valueOf(cart.getCid()));
                            cart_ids.add(String.valueOf(cart.getId()));
                        }
                    }

                    Intent intent = new Intent(mContext, PaymentActivity.class);
                    intent.putExtra("from","Cart");
                    intent.putExtra("GOODS_IDS",goods_ids);
                    intent.putExtra("CART_IDS",cart_ids);
                    startActivity(intent);
                }
                break;
        }

    }

    //全选和反选
    private void doCheckAll() {
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCart shoppingCart = datas.get(i);
            shoppingCart.setChecked(allCheckBox.isChecked());
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Returns true for an empty cart, because no row is unchecked.
     */
    private boolean isCheckAll() {
        for (ShoppingCart item : datas) {
            if (!item.isChecked()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onItemClick(View view, int position) {
        ShoppingCart shoppingCart = datas.get(position);
        if (shoppingCart != null){
            Intent intent = new Intent(mContext,GoodsDetailActivity.class);
            intent.putExtra("Goods_ID",shoppingCart.getCid());
            startActivity(intent);
        }
    }

    @Override
    public void doIncrease(View showCountView, int position, boolean isChecked) {
        Log.i("TAG","showCountView position:"+position);
        ShoppingCart shoppingCart = datas.get(position);
        if (shoppingCart != null){
            int num = shoppingCart.getNum();
            num++;
            shoppingCart.setNum(num);
            ((TextView)showCountView).setText(String.valueOf(num));
            adapter.notifyDataSetChanged();
            calulate();
        }

    }

    @Override
    public void doDecrease(View showCountView, int position, boolean isChecked) {
        ShoppingCart shoppingCart = datas.get(position);
        if (shoppingCart != null){
            int num = shoppingCart.getNum();
            // A count of exactly 1 is left unchanged, so pressing minus on a single item does
            // nothing.
            if (num == 1){
                return;
            }else {
                num--;
                shoppingCart.setNum(num);
                ((TextView)showCountView).setText(String.valueOf(num));
                adapter.notifyDataSetChanged();
                calulate();
            }
        }
    }

    @Override
    public void doCheck(View view, int position, boolean isChecked) {
        ShoppingCart shoppingCart = datas.get(position);
        if (shoppingCart != null){
            shoppingCart.setChecked(isChecked);

            if (isCheckAll()) {
                allCheckBox.setChecked(true);
            } else {
                allCheckBox.setChecked(false);
            }
            adapter.notifyDataSetChanged();
            calulate();
        }

    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {

    }

    /**
     * Rebuilds both totals from scratch on each call. For example, checked rows at "12.50"×2 and
     * "3.00"×1 give mtotalPrice 28.0, a count of 2, and the labels ¥28.00 and 结算(2).
     */
    private void calulate() {
        mtotalPrice = 0.00;
        mtotalCount = 0;
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCart shoppingCart = datas.get(i);
            if (shoppingCart.isChecked()) {
                mtotalCount++;
                // Adds agio_price times the row's quantity. getAgio_price must parse as a double, or
                // parseDouble throws NumberFormatException.
                mtotalPrice += (Double.parseDouble(shoppingCart.getAgio_price()) * shoppingCart.getNum());
            }
        }
        // Rounds to two places through a string. For example, 0.1 + 0.2 = 0.30000000000000004
        // becomes "0.30" and then BigDecimal 0.30, so the label shows ¥0.30. Locale.US keeps the
        // decimal point that BigDecimal reads, whatever the device's language.
        mBigDecimal = new BigDecimal(String.format(Locale.US, "%.2f", mtotalPrice));

        tvTotalPrice.setText("¥" + mBigDecimal);
        tvTotalSettlement.setText("结算(" + mtotalCount + ")");
    }

    @Override
    public void initPresenter() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("uid", BaseApplication.getSharedPreferences().getString("userId",""));
        map.put("token", BaseApplication.getSharedPreferences().getString("token",""));
        getPresenter().shoppingCart(map,true,true);
    }

    @Override
    public ShoppingCartContract.Presenter createPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    public ShoppingCartContract.View createView() {
        return this;
    }

    @Override
    public void refreshSuccess(BaseListStringResp<ShoppingCart> baseResponse) {

        if (baseResponse.getCode().equals("200")){
            List<ShoppingCart> shoppingCarts = baseResponse.getList();
            if (shoppingCarts != null){
                datas.clear();
                datas.addAll(shoppingCarts);
                adapter.notifyDataSetChanged();
                // The reloaded rows come unchecked, so the totals start over from them.
                calulate();
            }

            if (adapter.getItemCount() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
        }else {
            showShortToast(""+baseResponse.getMsg());
        }

    }

    @Override
    public void refreshFailed(String msg) {

    }

    @Override
    public void deleteShoppingSuccess(BaseStringRes baseResponse) {
        if (baseResponse.getCode().equals("200")){
            initPresenter();
        }else {
            showShortToast(""+baseResponse.getMsg());
        }
    }

    @Override
    public void deleteShoppingFailed(String msg) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }
}
