/*
 * Collects list request parameters as string name/value pairs. Each setter stores its value under
 * the name returned by a key method, and subclasses can override those key methods to rename
 * fields for a house type. The setters return the builder for chaining. build returns a copy, so
 * later setter calls do not change a map that was already handed out.
 */
package com.fenralia.haofangtuo.business.map.layer;

import com.fenralia.haofangtuo.business.tab.nearby.NearbyBean;

import java.util.Map;
import java.util.TreeMap;

/**
 * @用途 专题图列表参数构建器：区域、板块、小区、关键字等列表请求参数
 */
public class ListParamBuilder {

    /**
     * A TreeMap keeps parameters sorted by name, so every built map iterates in the same order.
     */
    protected final Map<String, String> params = new TreeMap<>();

    public ListParamBuilder() {
    }

    public ListParamBuilder(Map<String, String> params) {
        // A null map gives an empty builder; otherwise the given entries are copied in.
        if (params != null) this.params.putAll(params);
    }

    /** Request names of the common fields; a house type's builder may name them otherwise. */
    protected String regionKey() {
        return "region_id";
    }

    protected String blockKey() {
        return "block_id";
    }

    protected String communityKey() {
        return "community_id";
    }

    protected String keywordKey() {
        return "kw";
    }

    public ListParamBuilder setCommonRegionId(int regionId) {
        params.put(regionKey(), String.valueOf(regionId));
        return this;
    }

    public ListParamBuilder setCommonBlockId(int blockId) {
        params.put(blockKey(), String.valueOf(blockId));
        return this;
    }

    public ListParamBuilder setCommonCommunityId(int communityId) {
        params.put(communityKey(), String.valueOf(communityId));
        return this;
    }

    public Integer getCommonCommunityId() {
        String id = params.get(communityKey());
        // Reads under the same overridable key the setter used; a stored value that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        return id == null ? null : Integer.valueOf(id);
    }

    public String getCommonKeyword() {
        return params.get(keywordKey());
    }

    /** 附近找房：列表限定在附近缓存的城市 */
    public ListParamBuilder setCommonNearby(NearbyBean nearby) {
        // The cityid name is fixed rather than taken from a key method, so subclasses cannot
        // rename it.
        params.put("cityid", String.valueOf(nearby.getCityId()));
        return this;
    }

    public Map<String, String> build() {
        // A fresh copy on every call: changing the returned map does not touch the builder.
        return new TreeMap<>(params);
    }

    /** The one parameter of that name, or nothing when it is not set. */
    public Map<String, String> build(String name) {
        Map<String, String> one = new TreeMap<>();
        // Returns an empty map, not null, when the name is unset, so callers can always merge the
        // result.
        if (params.containsKey(name)) one.put(name, params.get(name));
        return one;
    }
}
