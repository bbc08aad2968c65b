/*
 * Receives WeChat payment results. onCreate hands the launching intent to the app-wide API object,
 * which calls back onResp. Pay responses are routed by their extData tag. A member payment posts
 * an event on the bus whatever the outcome. A course purchase shows a toast and opens the success
 * screen only on ERR_OK. Every response ends with the activity finishing.
 */
package com.sollevia.guoxuetrain.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.modules.home.PaymentSuccessActivity;
import com.sollevia.guoxuetrain.client.rxbus.ActionEvent;
import com.sollevia.guoxuetrain.client.rxbus.RxBus;
import com.sollevia.guoxuetrain.client.rxbus.RxConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果回调页：按 PayReq 的 extData 区分会员升级（"Member"）和课程购买（"Buy"）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.entry );
        // onResp, and with it the finish call, can only be reached through this call, which
        // registers this activity as the handler for the intent.
        BaseApplication.iwxapi.handleIntent( getIntent(), this );
    }

    @Override
    public void onReq( BaseReq baseReq )
    {
    }

    // 微信支付的结果回调到该方法
    @Override
    public void onResp( BaseResp baseResp )
    {
        Log.i( "TAG", "payResp:" + baseResp.errCode );
        // Responses of any other type skip all handling and go straight to finish.
        if( baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX )
        {
            // The cast relies on the type check above. A tag other than Member or Buy, including
            // null, matches neither branch, because equals is called on the constant.
            String extData = ( (PayResp) baseResp ).extData;
            if( "Member".equals( extData ) )
            {
                //会员中心收到后关闭页面
                RxBus.getDefault().post( new ActionEvent( RxConstants.MEMBER_WX_PAY_RESULT ) );
            }
            else if( "Buy".equals( extData ) )
            {
                if( baseResp.errCode == BaseResp.ErrCode.ERR_OK )
                {
                    Toast.makeText( this, "支付成功", Toast.LENGTH_SHORT ).show();
                    startActivity( new Intent( this, PaymentSuccessActivity.class ) );
                }
                else
                {
                    //其他结果都不代表支付成功，用户留在确认订单页重试
                    Toast.makeText( this, "支付失败", Toast.LENGTH_SHORT ).show();
                }
            }
        }
        // Runs for every response, handled or not, so this screen does not stay open once a result
        // has arrived.
        finish();
    }
}
