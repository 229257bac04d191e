// Stand-in for Aliyun Sophix hot fix (com.taobao.sophix), which no registry serves: there is never a patch to load.
package com.taobao.sophix;

/**
 * 热修复管理（查询不到补丁）
 */
public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /**
     * 查询并加载新补丁：没有补丁，什么也不做
     */
    public void queryAndLoadNewPatch() {
    }
}
