/*
 * Receives WeChat SDK callbacks and, for a login, turns the returned authorization code into user
 * info through a chain of asynchronous GET requests. onCreate hands the launching intent to the
 * shared IWXAPI, which calls onReq or onResp on this activity. For an auth response, onResp
 * exchanges the code for an access token, then getUserInfo fetches the profile; an errcode of
 * 40029 on the exchange goes through refreshToken before getUserInfo. The profile is delivered to
 * the rest of the app as a local broadcast, and the activity finishes itself.
 */
package com.sollevia.guoxuetrain.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sollevia.guoxuetrain.client.R;
import com.sollevia.guoxuetrain.client.app.BaseApplication;
import com.sollevia.guoxuetrain.client.okhttp.ReqCallBack;
import com.sollevia.guoxuetrain.client.okhttp.RequestManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq( BaseReq baseReq )
    {
        switch( baseReq.getType() )
        {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
            default:
                break;
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001; //支持分享到朋友圈最低版本信息

    @Override
    public void onResp( BaseResp baseResp )
    {
        Log.i( "TAG", "baseResp:" + baseResp.errCode );

        // Only auth responses start the token exchange; every other response type only logs its
        // errCode.
        if( baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH )
        {
            // Serializing baseResp to JSON and parsing it back as WXBaseRespEntity copies fields
            // by name, so the code can be read without casting to the SDK's auth response class.
            WXBaseRespEntity exEntity = JSON.parseObject( JSON.toJSONString( baseResp ), WXBaseRespEntity.class );
            Log.i( "TAG", "exEntityCode:" + exEntity.getCode() );
            HashMap<String, Object> params = new HashMap<>();
            // All parameters travel in the query string, which is why the params map passed below
            // stays empty.
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" +
                    exEntity.getCode() + "&grant_type=authorization_code";
            RequestManager.getInstance( this ).requestAsynUrl( url, RequestManager.TYPE_GET, params, new ReqCallBack<Object>()
            {

                @Override
                public void onReqSuccess( Object result )
                {
                    Log.i( "TAG", "wxResult received" );
                    // Every reply is parsed twice: first as WXErrCode to test errcode, then the
                    // same text again as the entity type. A reply with errcode 0 is the only one
                    // that goes on to the next step.
                    WXErrCode exError = JSON.parseObject( result.toString(), new TypeReference<WXErrCode>() {} );
                    if( exError.getErrcode() == 0 )
                    {
                        WXAccessTokenEntity accessTokenEntity = JSON.parseObject( result.toString(), WXAccessTokenEntity.class );
                        if( accessTokenEntity != null )
                        {
                            getUserInfo( accessTokenEntity.getAccess_token(), accessTokenEntity.getOpenid() );
                        }
                        else
                            Log.i( "TAG", "获取失败" );
                    }
                    else
                    {
                        // 40029 is the only non-zero errcode with handling; any other code ends
                        // the login silently.
                        if( exError.getErrcode() == 40029 )
                        {
                            refreshToken();
                        }
                    }
                }

                @Override
                public void onReqFailed( String errorMsg )
                {
                    Log.i( "TAG", "wxLogin:" + errorMsg );
                }
            } );
        }
        else
        {
            Log.i( "TAG", "shareErr:" + baseResp.errCode );
            switch( baseResp.errCode )
            {
                case BaseResp.ErrCode.ERR_OK:

                    break;
            }

        }


        // finish() runs for every response type, right after the request is issued rather than
        // when it completes. The callbacks still use this activity as their Context and for
        // getPackageName().
        finish();
    }

    /**
     * 刷新access_token
     */
    private void refreshToken()
    {
        HashMap<String, Object> params = new HashMap<>();
        // No value from the auth response goes into this URL; a reply with errcode 0 leads to the
        // same getUserInfo step as a direct exchange.
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=YOUR_WX_APP_ID&grant_type=refresh_token&refresh_token=REFRESH_TOKEN";
        RequestManager.getInstance( this ).requestAsynUrl( url, RequestManager.TYPE_GET, params, new ReqCallBack<Object>()
        {
            @Override
            public void onReqSuccess( Object result )
            {
                Log.i( "TAG", "refreshToken received" );
                WXErrCode exError = JSON.parseObject( result.toString(), new TypeReference<WXErrCode>() {} );
                if( exError.getErrcode() == 0 )
                {
                    RefreshToken accessTokenEntity = JSON.parseObject( result.toString(), RefreshToken.class );
                    if( accessTokenEntity != null )
                    {
                        getUserInfo( accessTokenEntity.getAccess_token(), accessTokenEntity.getOpenid() );
                    }
                }
                else
                    Log.i( "TAG", "获取失败" );
            }

            @Override
            public void onReqFailed( String errorMsg )
            {
                Log.i( "TAG", "refreshErr:" + errorMsg );
            }
        } );
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo( String access_token, String openid )
    {
        HashMap<String, Object> params = new HashMap<>();
        // The token and openid are concatenated into the query without URL encoding.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        RequestManager.getInstance( this ).requestAsynUrl( url, RequestManager.TYPE_GET, params, new ReqCallBack<Object>()
        {
            @Override
            public void onReqSuccess( Object result )
            {
                Log.i( "TAG", "loginSuccess:" + result.toString() );
                WXErrCode exError = JSON.parseObject( result.toString(), new TypeReference<WXErrCode>() {} );
                if( exError.getErrcode() == 0 )
                {
                    WXUserInfo userInfo = JSON.parseObject( result.toString(), WXUserInfo.class );
                    if( userInfo != null )
                    {
                        // The action string and the "WXUserInfo" extra key are the contract with
                        // whatever receiver listens for the login result; both must match on the
                        // receiving side.
                        Intent intent = new Intent();
                        intent.setAction( "action.weixin.login" );
                        intent.setPackage( getPackageName() );
                        intent.putExtra( "WXUserInfo", userInfo );
                        // Sending through LocalBroadcastManager delivers only to receivers
                        // registered in this process.
                        LocalBroadcastManager.getInstance( WXEntryActivity.this ).sendBroadcast( intent );
                        WXEntryActivity.this.finish();
                    }
                }
            }

            @Override
            public void onReqFailed( String errorMsg )
            {
                Log.i( "TAG", "loginFailed:" + errorMsg );
            }
        } );
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.entry );
        // handleIntent parses the launching intent and dispatches it to onReq or onResp on this
        // instance. BaseApplication.iwxapi must already be set up when this activity starts.
        BaseApplication.iwxapi.handleIntent( getIntent(), this );
    }
}
