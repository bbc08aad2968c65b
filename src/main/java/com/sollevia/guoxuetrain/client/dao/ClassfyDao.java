package com.sollevia.guoxuetrain.client.dao;

import com.sollevia.guoxuetrain.client.bean.home.Classify;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory store of the course types (categories) last loaded by the home page, keyed by id,
 * so that the category screen can show them as tabs.
 */
public class ClassfyDao {

    private static final Map<Integer, Classify> classifies = new LinkedHashMap<>();

    /**
     * 插入或替换（按id）
     */
    public static synchronized void insertOrReplaceInTx(List<Classify> list) {
        for (Classify classify : list) {
            classifies.put(classify.getId(), classify);
        }
    }

    /**
     * 读取全部课程类型
     */
    public static synchronized List<Classify> loadAll() {
        return new ArrayList<>(classifies.values());
    }
}
