/*
 * Serializable pair tying a search keyword to the name of the screen it was searched on, both set
 * once in the constructor.
 */
package caltetra.com.coinparty.common.bean;

import java.io.Serializable;

/**
 * 搜素关键词record
 */

public class HitRecordBean implements Serializable {

    public String hitFileName;//搜索画面的名字
    public String hitWord;//搜索的关键词

    public HitRecordBean(String name, String word) {
        this.hitFileName = name;
        this.hitWord = word;
    }
}
