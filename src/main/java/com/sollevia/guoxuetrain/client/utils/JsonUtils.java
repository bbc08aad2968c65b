/*
 * Turns lists of order, shopping-id and goods beans into JSON array text with org.json. Each of
 * the three static methods follows the same path: a null list returns an empty string, each
 * element becomes one JSONObject in list order, and the array's toString() is the result.
 * JSONException from put() is not caught here and is passed on to the caller.
 */
package com.sollevia.guoxuetrain.client.utils;

import com.sollevia.guoxuetrain.client.bean.GoodsCaluate;
import com.sollevia.guoxuetrain.client.bean.home.SbOrders;
import com.sollevia.guoxuetrain.client.bean.mine.ShoppingID;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils
{

    public static String ordersToJson( List<SbOrders> products ) throws JSONException
    {
        // A null list gives "" while an empty list gives "[]", so callers see two different values
        // for "nothing to send".
        if( products == null )
        {
            return "";
        }
        JSONArray array = new JSONArray();
        for( int i = 0; i < products.size(); i++ )
        {
            SbOrders product = products.get( i );
            JSONObject object = new JSONObject();
            // Each order always becomes an object with the same seven keys, whatever the bean's
            // values are.
            object.put( "price", product.getPrice() );
            object.put( "fact_price", product.getFact_price() );
            object.put( "num", product.getNum() );
            object.put( "coup_money", product.getCoup_money() );
            object.put( "coup_id", product.getCoup_id() );
            object.put( "cid", product.getCid() );
            object.put( "sid", product.getSid() );
            array.put( object );
        }

        return array.toString();
    }

    public static String listToJson( List<ShoppingID> products ) throws JSONException
    {
        if( products == null )
        {
            return "";
        }
        JSONArray array = new JSONArray();
        for( int i = 0; i < products.size(); i++ )
        {
            ShoppingID product = products.get( i );
            JSONObject object = new JSONObject();
            object.put( "id", product.getId() );
            array.put( object );
        }

        return array.toString();
    }

    public static String goodsCaluatesToJson( List<GoodsCaluate> goodsCaluates ) throws JSONException
    {
        if( goodsCaluates == null )
        {
            return "";
        }

        JSONArray jsonArray = new JSONArray();
        for( int i = 0; i < goodsCaluates.size(); i++ )
        {
            GoodsCaluate goodsCaluate = goodsCaluates.get( i );
            JSONObject jsonObject = new JSONObject();
            // The goods id itself is the key, not a fixed name: id "12" with num 3 gives {"12":3}.
            // Each goods item gets its own one-entry object, so a repeated id stays as a separate
            // array element instead of overwriting an earlier one.
            jsonObject.put( goodsCaluate.getId(), goodsCaluate.getNum() );
            jsonArray.put( jsonObject );
        }

        return jsonArray.toString();
    }

}
