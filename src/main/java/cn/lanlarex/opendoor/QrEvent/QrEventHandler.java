package cn.lanlarex.opendoor.QrEvent;

/**
 * The dispatcher passes codes unchecked, so implementations must accept null or empty input.
 */
public interface QrEventHandler {
    /**
     * 处理扫描码内容
     *
     * @return true 表示已处理，不需要进一步处理。false 表示没有处理，
     * 如果有下一个处理器，继续交给后面处理器处理
     */
    boolean handle(String qrString);
}
