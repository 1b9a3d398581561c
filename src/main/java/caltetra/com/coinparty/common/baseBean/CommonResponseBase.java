/*
 * Serializable holder for the success flag and error code and text that responses share.
 */
package caltetra.com.coinparty.common.baseBean;

import java.io.Serializable;

/**
 * 请求的基类
 */
public class CommonResponseBase implements Serializable {
	public boolean success ;
	public String errorCode;
	public String errorInfo;
}
