/*
 * Process-wide registry of drawer IDs held in one static set, used to hand out the smallest
 * positive ID not yet taken. Callers seed it from a drawer list or from single IDs, and remove or
 * clear IDs as drawers go away. getNewDrawerId does not record the ID it returns, so callers must
 * pass it to addDrawerId before asking again, or the same ID comes back.
 */
package com.privilin.hmcp.virtual.utils;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DrawerIdManager {
    
    // 存储当前已存在的抽屉ID
    private static final Set<Long> sExistingDrawerIds = new HashSet<>();
    
    
    /**
     * 从抽屉列表中添加已存在的ID
     */
    public static void addDrawerIdsFromList(List<HmVirtualViewBean> drawerList) {
        // A null list is ignored, and null IDs inside the list are skipped.
        if (drawerList != null) {
            for (HmVirtualViewBean drawer : drawerList) {
                Long drawerId = drawer.getDrawerId();
                if (drawerId != null) {
                    sExistingDrawerIds.add(drawerId);
                }
            }
        }
    }
    
    /**
     * 添加特定的抽屉ID到容器中
     */
    public static void addDrawerId(Long drawerId) {
        if (drawerId != null) {
            sExistingDrawerIds.add(drawerId);
        }
    }
    
    /**
     * 生成唯一ID 充分填充空隙
     */
    public static long getNewDrawerId() {
        // A linear scan from 1 fills gaps: with {1, 2, 4} stored this returns 3, and an empty set
        // returns 1.
        long id = 1L;
        while (sExistingDrawerIds.contains(id)) {
            id++;
        }
        return id;
    }
    
    /**
     * 清空所有已存在的ID
     */
    public static void clear() {
        sExistingDrawerIds.clear();
    }
    
    /**
     * 移除特定的抽屉ID
     */
    public static void removeDrawerId(Long drawerId) {
        if (drawerId != null) {
            sExistingDrawerIds.remove(drawerId);
        }
    }
}
