package caltetra.com.coinparty.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class NumberUtils {

  /**
   * 获取随机数 [min,max]
   * @param min
   * @param max
   * @return
   */
  public static int getRandomNumber(int min, int max){
    // Math.random() is in [0,1), so the product stays below max+1-min and the cast lands on
    // min..max inclusive. For example, min 1 and max 6 give 1 to 6. This needs max >= min and a
    // span that fits in an int.
    return min + (int) ((max + 1 - min)*(Math.random()));
  }


  /**
   * 获取指定位数的数字
   * @param value
   * @param scale
   * @return
   */
  public static String getScaleValue(String value,int scale){
    // Empty input counts as 0. Text that BigDecimal cannot parse throws NumberFormatException.
    BigDecimal bg = new BigDecimal(TextUtils.isEmpty(value)?"0":value);
    // The result goes through double, so trailing zeros are dropped and large values print in
    // exponent form. For example, "1.50" at scale 2 gives "1.5", and 12345678.9 at scale 1 gives
    // "1.23456789E7".
    double f1 = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    return String.valueOf(f1);
  }


  /**
   * 获取指定位数的数字
   * @param value
   * @param scale
   * @return
   */
  public static double getScaleValue(double value,int scale){
    // new BigDecimal(double) takes the exact binary value, so 2.675 at scale 2 rounds to 2.67.
    // round() goes through Double.toString and gives 2.68.
    BigDecimal bg = new BigDecimal(value);
    return bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * 获取指定位数的数字并且去掉小数点位数相见的0
   * @param value
   * @param scale
   * @return
   */
  public static  String getScaleValueAndMoveLast0(String value,int scale){
    if (TextUtils.isEmpty(value)){
      return "0";
    }
    return getScaleValueAndMoveLast0NotEmpty(value,scale);
  }

  /**
   * 获取指定位数的数字并且去掉小数点位数相见的0(输入不能为空)
   * @param value
   * @param scale
   * @return
   */
  public static  String getScaleValueAndMoveLast0NotEmpty(String value,int scale){
    String result="0";
    // Any parse failure, such as "abc", ends in "0".
    try {
      BigDecimal bg = new BigDecimal(value);
      double doubleValue = bg.doubleValue();
      // Zero is tested before rounding. A value like 0.0004 at scale 2 still reaches moveLast0,
      // which also yields "0".
      if (doubleValue==0){
        result="0";
      }else{
        double f1 = bg.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        result = moveLast0(f1);
      }
    }catch (Exception e){
      e.printStackTrace();
      result="0";
    }
    return result;
  }


  /**
   * 获取向上保留0位的数字
   * @param value
   * @return
   */
  public static int getUpValue(double value){
    // The value is first rounded half up to 3 places, so binary noise like 2.0000000001 does not
    // push the result up to 3.
    BigDecimal bg = new BigDecimal(getScaleValue(value,3));
    // ROUND_UP rounds away from zero. So 2.0006 becomes 2.001 and then 3, and -1.2 becomes -2.
    return bg.setScale(0, BigDecimal.ROUND_UP).intValue();
  }

  /**
   * 乘法运算
   *
   * @param v1
   * @param v2
   * @param scale 结果保留小数点几位
   * @return
   */
  public static double mul(double v1, double v2,int scale) {
    return mul(v1,v2,scale,BigDecimal.ROUND_HALF_UP);
  }

  /**
   * 乘法运算
   *
   * @param v1
   * @param v2
   * @param scale       结果保留小数点几位
   * @param ROUND_HALF_UP 设置的模式
   * @return
   */
  public static double mul(double v1, double v2,int scale,int ROUND_HALF_UP) {
    // Double.toString keeps the short decimal form, so 0.1 is multiplied as 0.1 and not as its
    // binary expansion.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // The last parameter takes any BigDecimal rounding mode, despite its name.
    return round(b1.multiply(b2).doubleValue(),scale,ROUND_HALF_UP);
  }

  /**
   * 提供精确的小数位四舍五入处理。
   * @param v     需要四舍五入的数字
   * @param scale 小数点后保留几位
   * @return 四舍五入后的结果
   */
  public static double round(double v,int scale){
    return round(v,scale,BigDecimal.ROUND_HALF_UP);
  }

  /**
   * 提供精确的小数位四舍五入处理。
   * @param v           需要四舍五入的数字
   * @param scale       小数点后保留几位
   * @param ROUND_HALF_UP 设置的模式
   * @return 四舍五入后的结果
   */
  public static double round(double v,int scale,int ROUND_HALF_UP){
    if(scale<0){
      throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }
    BigDecimal b = new BigDecimal(Double.toString(v));
    return b.setScale(scale, ROUND_HALF_UP).doubleValue();
  }

  /**
   * 字符串转化为浮点
   * @param str
   * @return
   */
  public static double getDouble(String str){
    // Anything isNumber rejects, such as null, "", ".5", "1." or "1e5", yields 0.
    if(isNumber(str)){
      BigDecimal bigDecimal = new BigDecimal(str);
      return bigDecimal.doubleValue();
    }
    return 0d;
  }

  /**
   * 字符串转化为整型
   * @param str
   * @return
   */
  public static int getIntValue(String str){
    return getIntValue(str,0);
  }


  /**
   * 字符串转化为整型
   * @param str
   * @return
   */
  public static int getIntValue(String str,int defValue){
    if(isNumber(str)){
      BigDecimal bigDecimal = new BigDecimal(str);
      // intValue drops the fraction toward zero: "3.9" gives 3 and "-3.9" gives -3. Values outside
      // the int range keep only the low 32 bits.
      return bigDecimal.intValue();
    }
    return defValue;
  }


  /**
   * 字符串转化为Long长整型
   * @param str
   * @return
   */
  public static long getLongValue(String str){
    if(isNumber(str)){
      BigDecimal bigDecimal = new BigDecimal(str);
      return bigDecimal.longValue();
    }
    return 0l;
  }

  /**
   * 检查是否为数字(包括科学计数法)
   * @param str
   * @return
   */
  public static boolean isNumber(String str) {
    if (str == null)
      return false;

    // A plain decimal has an optional sign, at least one digit, and digits after any point.
    if (Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$").matcher(str).matches()) {
      return true;
    }
    // Exponent form needs an upper-case E with a plain decimal on each side, as in "1.5E-3". "1E"
    // splits into one part and fails.
    if (str.contains("E")) {
      String[] strings = str.split("E");
      if (strings.length >1){
        if (isNormalNumber(strings[0]) && isNormalNumber(strings[1])){
          return true;
        }
      }
    }
    return false;
  }


  /**
   * 检查是否为数字
   * @return
   */
  public static boolean isNormalNumber(String str) {
    if (str == null)
      return false;

    if (Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$").matcher(str).matches()) {
      return true;
    }
    return false;
  }


  /**
   * 去掉字符串的小数位相见的0
   * @param value
   * @return
   */
  public static String moveLast0(double value){
    return moveLast0(String.valueOf(value));
  }

  /**
   * Null yields "". If anything throws, the last assigned value is returned, so unparseable text
   * comes back unchanged.
   */
  public static String moveLast0(String value){
    String result = "";
    try {
      if(value == null){
        return result;
      }
      result = value;
      BigDecimal bigDecimal = new BigDecimal(value);
      value = bigDecimal.toString();
      result = value;
      if(value.contains(".")){
        String[] strings = value.split("\\.");
        // An all-zero fraction leaves just the integer part, so "5.00" becomes "5".
        if(Integer.parseInt(strings[1])>0){
          if(strings[1].endsWith("0")){
            // The last 0 is the final character, so one zero is cut per pass and the recursion
            // trims the rest. For example, "1.2300" becomes "1.230" and then "1.23".
            int i = strings[1].lastIndexOf("0");
            result = strings[0] + "." + strings[1].substring(0,i);
            if(result.endsWith("0")){
              result = moveLast0(result);
            }
          }else{
            result = strings[0] + "." + strings[1];
          }
        }else{
          result = strings[0];
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }

    return result;
  }


  /**
   * 获取字符串的前面几位并且拼接上特殊字符(汉字算两个字符,emoji表情算四个字符,其他按1个算)
   * @param content
   * @param maxLength
   * @param append
   * @return
   */
  public static String getStartStr(String content, int maxLength, String append) {
    return getStartStr(content,maxLength,append,false);
  }


  /**
   * 获取字符串的前面几位并且拼接上特殊字符(汉字算两个字符,emoji表情算四个字符,其他按1个算)
   * @param content
   * @param maxLength
   * @param append
   * @param whenMatchEmoji
   * @return
   */
  public static String getStartStr(String content, int maxLength, String append,boolean whenMatchEmoji) {
    if(!StringUtil.isEmpty(content)){
      // 已累计的字符长度
      int length = 0;
      // 截取位置
      int k = 0;
      for (int i = 0; i < content.length(); i++) {
        int charCount = 1;
        char oldChar =  content.charAt(i);
        // Characters in this code range count as two, per the doc comment's rule.
        if (oldChar >= 19968 && oldChar <= 40869) {
          charCount = 2;
        } else {
          if (whenMatchEmoji) {
            if (InputUtils.isEmojiCharacter(oldChar)) {
              charCount = 4;
            }
          }
        }
        length += charCount;
        // k is the char index before the current character, so the cut drops the character that
        // overflowed. For example, maxLength 5 with "abc中文" gives "abc中" plus append.
        if (length >maxLength) {
          // k is 0 on the first character, so the first character is never cut off. k tracks the
          // char index, so this bound keeps substring in range. A cut inside an emoji's surrogate
          // pair drops the whole pair.
          if (k > 0 && k<=content.length()){
            String substring = content.substring(0, Character.isLowSurrogate(oldChar) ? k - 1 : k);
            return substring + append;
          }
        }
        k += 1;
      }
    }
    // Text that never exceeds maxLength comes back without append.
    return content;
  }


  /**
   * 获取折扣名称
   * @param string
   * @return
   */
  public static String getDiscountName(String string) {
    if (StringUtil.isEmpty(string)){
      return string;
    }
    // Only the first character is kept, so "8.0" becomes "8".
    if (string.endsWith(".0")){
      return string.substring(0,1);
    }
    return string;
  }


  /**
   * 获取折扣价格
   * @param price
   * @param discount
   * @return
   */
  public static double getDiscountPrice(double price,double discount) {
    BigDecimal bd1 = new BigDecimal(Double.toString(price));
    BigDecimal bd2 = new BigDecimal(Double.toString(10));
    BigDecimal bd3 = new BigDecimal(Double.toString(discount));
    // The discount is on a scale of 10, so price 100 with discount 8 gives 80. Dividing by 10
    // always terminates, so divide() without a scale cannot throw.
    return bd1.divide(bd2).multiply(bd3).doubleValue();
  }
}
