/*
 * Builds parameter maps for network requests that carry the user id, taken from UserUtils for the
 * application or passed in.
 */
package caltetra.com.coinparty.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import caltetra.com.coinparty.ApplicationEntrance;
import caltetra.com.coinparty.common.config.ApiConfig;
import caltetra.com.coinparty.modular.user.utils.UserUtils;

/**
 * 封装网络请求的参数
 */

public class ParamsUtils {


  /**
   * 获取地址中需要参数userId
   * @return
   */
  public static Map<String,String> getUserIDParams(){
    return getUserIDParams(UserUtils.getUserId(ApplicationEntrance.getInstance()));
  }


  /**
   * 获取地址中需要参数userId
   * @param userId
   * @return
   */
  public static Map<String,String> getUserIDParams(String userId){
    // LinkedHashMap keeps insertion order for the map's later users.
    Map<String, String> params = new LinkedHashMap<>();
    params.put("userId", userId);
    return params;
  }


  /**
   * 获取地址中从用户id并且签名的params
   * @return
   */
  public static Map<String,String> getMapUserIdParams(){
    // Passes the user-id map and application context to ApiConfig.getParamMap and returns its
    // result.
    return ApiConfig.getParamMap(ApplicationEntrance.getInstance(),getUserIDParams());
  }
}
