/*
 * Reports how many processors the Java virtual machine can use right now.
 */
package hardware;

/**
 * CPU工具类
 *
 */
public abstract class CpuUtils {

    /**
     * 获取手机核心数
     */
    public static int getCoreCount() {
        return Runtime.getRuntime().availableProcessors();
    }
}
