/*
 * Generic server response whose payload is a typed list, alongside the success flag and error code
 * and text.
 */
package caltetra.com.coinparty.common.base;

import java.util.List;

public class BaseListEntity<T> {
    public String errorInfo;
    public String errorCode;
    public boolean success;
    public List<T> data;
}
