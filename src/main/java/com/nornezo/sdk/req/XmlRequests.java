/*
 * Builds request payloads as strings: XML catalog messages, small JSON command bodies and signed
 * JSON payloads. Every XML builder wraps its body between buildRequestHeader, which itself opens
 * with buildMessageStart, and buildMessageEnd. Caller values are inserted into element text as
 * given, so they must already be valid XML text. The encryptUcRequest variants encode a UCJsonObj
 * with UCJsonEncoder and sign it with a time value, returning "" if anything throws. The sign
 * helpers build a small JSON text and sign it without catching exceptions.
 */
package com.nornezo.sdk.req;

import com.nornezo.sdk.util.BodyBuilder;
import com.nornezo.sdk.util.UCJsonEncoder;
import com.nornezo.sdk.models.userCenter.UCJsonObj;

public class XmlRequests {

	/**
	 * 文件夹查询XML
	 *
	 * @param code 文件夹
     */
    public static String buildFolderQuery(String code) {
        // The result reads: XML declaration, an opening message element, a header with command
        // FOLDER_QUERY, the body holding code and the fixed site-code, then the closing message
        // tag.
        StringBuffer sb = new StringBuffer();
        sb.append(XmlRequests.buildRequestHeader("FOLDER_QUERY"))
                .append("<body><folders>" +
                        "<folder><code>" + code + "</code><site-code>1001496</site-code></folder>" +
                        "</folders></body>")
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 具有关联关系的文件夹查询XML
     *
     * @param code 文件夹编码
     */
    public static String buildRelativeFolderQuery(String code) {
        StringBuffer sb = new StringBuffer();
        // The body is identical to buildFolderQuery; only the header command,
        // RELATIVE_FOLDER_QUERY, differs.
        sb.append(XmlRequests.buildRequestHeader("RELATIVE_FOLDER_QUERY"))
                .append("<body><folders>" +
                        "<folder><code>"+code+"</code><site-code>1001496</site-code></folder>" +
                        "</folders></body>")
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 相关内容查询XML
     *
     * @param code       文件夹
     * @param country    国家
     * @param pageIndex 页码
     * @param pageItems 每页条数
     */
    public static String buildRelativeContentQuery(String code, String country, String onlineTime, String orderType, String largeItem, String secondItem, String pageIndex, String pageItems) {
        StringBuffer sb = new StringBuffer();
        // All eight arguments are inserted in parameter order, and a null argument becomes the
        // text "null" inside its element.
        String str = "<body><folders><folder><code>" + code + "</code><site-code>1001496</site-code>" +
                "<country>" + country + "</country><online-time>" + onlineTime + "</online-time><order-type>" + orderType +
                "</order-type><largeItem>" + largeItem + "</largeItem><secondItem>" + secondItem + "</secondItem>" +
                "<page-index>" + pageIndex + "</page-index><page-items>" + pageItems + "</page-items></folder></folders></body>";

        sb.append(XmlRequests.buildRequestHeader("RELATIVE_CONTENT_QUERY"))
                .append(str)
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 节目详情查询XML
     *
     * @param code       节目编码
     * @param itemsIndex 集数
     * @param folderCode 文件夹编码
     */
    public static String buildContentQuery(String code, String itemsIndex, String folderCode, String boon) {
        StringBuffer sb = new StringBuffer();
        // boon fills the format element; like the others it is inserted unchanged.
        sb.append(XmlRequests.buildRequestHeader("CONTENT_QUERY"))
                .append("<body><contents>" +
                        "<content>" +
                        "<code>" + code + "</code>" +
                        "<site-code>1001496</site-code>" +
                        "<items-index>" + itemsIndex + "</items-index>" +
                        "<folder-code>" + folderCode + "</folder-code>" + "<format>" +
                        boon+"</format>"+
                        "</content></contents></body>")
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 直播频道节目单查询XML
     *
     * @param channelCode 频道
     * @param beginTime   开始时间
     * @param endTime     结束时间
     */
    public static String buildChannelScheduleQuery(String channelCode, String beginTime, String endTime) {
        StringBuffer sb = new StringBuffer();
        // Begin and end times are inserted as given, and their format is not checked here.
        sb.append(XmlRequests.buildRequestHeader("CHANNEL_SCHEDULE_QUERY"))
                .append("<body><channels><channel>" +
                        "<code>" + channelCode + "</code>" +
                        "<begin-time>" + beginTime + "</begin-time>" +
                        "<end-time>" + endTime + "</end-time>" +
                        "</channel></channels></body>")
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 合集内容查询XML
     *
     * @param code       文件夹
     * @param topicsCode 合集Code
     * @param topicsName 合集Name
     * @param pageIndex  页码
     */
    public static String buildTopicsContentQuery(String code, String topicsCode, String topicsName, String pageIndex, String pageItems) {
        StringBuffer sb = new StringBuffer();
        // Here site-code comes after topicsCode and topicsName rather than directly after code as
        // in the other folder bodies.
        String str = "<body><folders><folder><code>" + code + "</code><topicsCode>" + topicsCode + "</topicsCode>" +
                "<topicsName>" + topicsName + "</topicsName>" +
                "<site-code>1001496</site-code><page-index>" + pageIndex + "</page-index><page-items>" + pageItems + "</page-items>" +
                "</folder></folders></body>";
        sb.append(XmlRequests.buildRequestHeader("TOPICS_CONTENT_QUERY"))
                .append(str)
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }
    /**
     * 节目检索XML
     *
     * @param name       搜索内容
     * @param type       类型
     * @param pageIndex  页码
     * @param pageItems  每页条数
     */
    public static String buildContentSearch(String name, String type, String pageIndex, String pageItems) {
        StringBuffer sb = new StringBuffer();
        // Only name, type and the paging values are filled; folder-code, director, actor, country,
        // keyword, movie-type and sort-type are always sent empty.
        String str = "<body><searcher>" +
                "<site-code>1001496</site-code>" +
                "<folder-code></folder-code>" +
                "<content-name>" + name + "</content-name>" +
                "<director></director>" +
                "<actor></actor>" +
                "<country></country>" +
                "<keyword></keyword>" +
                "<type>" + type + "</type>" +
                "<movie-type></movie-type>" +
                "<sort-type></sort-type>" +
                "<page-index>" + pageIndex + "</page-index>" +
                "<page-items>" + pageItems + "</page-items>" +
                "</searcher>" +
                "</body>";

        sb.append(XmlRequests.buildRequestHeader("CONTENT_SEARCH"))
                .append(str)
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    /**
     * 热词查询XML
     */
    public static String buildHotwordQuery(String topNumber) {
        StringBuffer sb = new StringBuffer();
        // topNumber is inserted as text, with no numeric check.
        sb.append(XmlRequests.buildRequestHeader("QUERY_HOTWORD"))
                .append("<body><hotword><top-number>" + topNumber + "</top-number>" +
                        "</hotword></body>")
                .append(XmlRequests.buildMessageEnd());
        return sb.toString();
    }

    public static String buildCodeJson(String code) {
        // Passes the text {code:"…"} to BodyBuilder, with the key not quoted.
        return BodyBuilder.create()
                .append("{code:\"" + code + "\"}")
                .toString();
    }

    public static String buildPlayerTypeUrl(String province) {
    StringBuffer sb = new StringBuffer();
        // province is appended as the only query parameter, without URL encoding.
        sb.append("http://203.0.113.10:8080/apw/queryPlayerType.do?")
                .append("province=" + province);
    return sb.toString();

    }


	/**
	 * verification is appended without quotes, so it must already be a JSON literal; cmd and value
	 * are quoted. For cmd a, verification 1 and value b, the pieces spell
	 * {"cmd":"a","verification":1,"value":"b"}.
	 */
	public static String buildCmdJsonAlt(String cmd, String verification, String value) {
			return BodyBuilder.create()
					.append("{\"cmd\":\"")
					.append(cmd)
					.append("\",\"verification\":")
					.append(verification)
					.append(",\"value\":\"")
					.append(value)
					.append("\"}")
					.toString();
	}

	/**************** 用户中心参数 ****************/

	public static String encryptUcRequest(UCJsonObj ucJsonObj, long seconds) {
			// If encoding or signing throws, the exception is only printed and "" is returned.
			String json = "";
			try {
					String jsonStr = UCJsonEncoder.toJson(ucJsonObj);
					json = security.sign.Signer
							.sign(seconds, jsonStr);
			} catch (Exception e) {
					e.printStackTrace();
			}
			return json;
	}
	/**
	 * Same steps and the same "" result on failure as encryptUcRequest.
	 */
	public static String encryptUcRequestAlt(UCJsonObj ucJsonObj, long seconds) {
			String json = "";
			try {
					String jsonStr = UCJsonEncoder.toJson(ucJsonObj);
					json = security.sign.Signer
							.sign(seconds, jsonStr);
			} catch (Exception e) {
					e.printStackTrace();
			}
			return json;
	}

	/**
	 * params needs at least two elements: index 0 becomes content_id and index 1
	 * parent_content_id; a shorter array throws ArrayIndexOutOfBoundsException, which is not
	 * caught here.
	 */
	public static String signContentIds(String[] params, long utc) {
			return security.sign.Signer
					.sign(utc, BodyBuilder.create()
							.append("{\"content_id\":\"")
							.append(params[0]).append("\",")
							.append("\"parent_content_id\":\"")
							.append(params[1]).append("\"}")
							.toString());
	}


	/**
	 * Appends the same pieces in the same order as buildCmdJsonAlt, so the same quoting rule for
	 * verification applies.
	 */
	public static String buildCmdJson(String cmd, String verification, String value) {
			return BodyBuilder.create()
					.append("{\"cmd\":\"")
					.append(cmd)
					.append("\",\"verification\":")
					.append(verification)
					.append(",\"value\":\"")
					.append(value)
					.append("\"}")
					.toString();
	}

	/**
	 * Same steps and the same "" result on failure as encryptUcRequest.
	 */
	public static String encryptUcRequestV3(UCJsonObj ucJsonObj, long seconds) {
			String json = "";
			try {
					String jsonStr = UCJsonEncoder.toJson(ucJsonObj);
					json = security.sign.Signer
							.sign(seconds, jsonStr);
			} catch (Exception e) {
					e.printStackTrace();
			}
			return json;
	}

	/**
	 * Same payload, the same two-element requirement and the same signing as signContentIds.
	 */
	public static String signContentIdsAlt(String[] params, long utc) {
			return security.sign.Signer
					.sign(utc, BodyBuilder.create()
							.append("{\"content_id\":\"")
							.append(params[0]).append("\",")
							.append("\"parent_content_id\":\"")
							.append(params[1]).append("\"}")
							.toString());
	}

	/**
	 * Same steps and the same "" result on failure as encryptUcRequest.
	 */
	public static String encryptUcRequestV4(UCJsonObj ucJsonObj, long seconds) {
			String json = "";
			try {
					String jsonStr = UCJsonEncoder.toJson(ucJsonObj);
					json = security.sign.Signer
							.sign(seconds, jsonStr);
			} catch (Exception e) {
					e.printStackTrace();
			}
			return json;
	}

	/**
	 * page and pageSize are ints but are appended between quotes, so for page 2 and size 20 the
	 * pieces spell {"page_index":"2","page_size":"20"}.
	 */
	public static String signPagination(int page, int pageSize, long utc) {
			return security.sign.Signer
					.sign(utc, BodyBuilder.create()
							.append("{\"page_index\":\"")
							.append(page).append("\",")
							.append("\"page_size\":\"")
							.append(pageSize).append("\"}")
							.toString());
	}

	/**
	 * type is likewise placed between quotes, so it reaches the signer as a JSON string next to
	 * phone.
	 */
	public static String signPhoneType(String account, int type, long utc) {
			return security.sign.Signer
					.sign(utc, BodyBuilder.create()
							.append("{\"phone\":\"")
							.append(account).append("\",")
							.append("\"type\":\"")
							.append(type).append("\"}")
							.toString());
	}

	/**
	 * Signs phone and sms_code together; any exception from Signer reaches the caller.
	 */
	public static String signSmsCode(String account, String smsCode, long utc) {
			return security.sign.Signer
					.sign(utc, BodyBuilder.create()
							.append("{\"phone\":\"")
							.append(account).append("\",")
							.append("\"sms_code\":\"")
							.append(smsCode).append("\"}")
							.toString());
	}


	/**
     * 构造消息头部
     */
    public static String buildMessageStart() {
        // The module and version attributes are fixed; the message element opened here stays open
        // until buildMessageEnd.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<message module=\"CATALOG_SERVICE\" version=\"1.0\">";
    }

    /**
     * 构造消息尾部
     */
    public static String buildMessageEnd() {
        // Closes the message element opened by buildMessageStart, so every XML builder must append
        // it last.
        return "</message>";
    }

    /**
     * 构建标准的消息头部
     *
     * @param reqId String
     * @return String
     */
    public static String buildRequestHeader(String reqId) {
        // sequence, component-id and component-type are the same fixed text for every request;
        // only command changes, and reqId is placed inside the quoted attribute as given.
        return buildMessageStart() + "<header action=\"REQUEST\" command=\"" + reqId + "\""
                + " sequence=\"20121030212732_103861\" component-id=\"SYSTEM2\""
                + " component-type=\"THIRD_PARTY_SYSTEM\"/>";
    }
}
