/*
 * Stores mapped objects in a map that is created on first insert, keyed by an id the caller gives
 * or else by the object's runtime class. Reads return null until something is inserted, and clear
 * empties the map but keeps it.
 */
package com.ixvafen.xmlmapping;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;

/**
 * <p>
 * Map 形式的 DataModule 对象 （ 存储时可以指定自定义ID,获取时依然通过Map方式 ）
 */
public class XmlDataModule<T> implements Serializable {

	private static final long serialVersionUID = 8384748949609831664L;
	
	/** 在内存中存储的 对象MAP */
	private Map<Serializable, T> dataObjectMap;
	
	public T get() {
		// With several entries, this returns whichever value the HashMap iterates first, which
		// need not be the first one inserted.
		return MapUtils.isEmpty(dataObjectMap) ? null : dataObjectMap.values().iterator().next();
	}
	
	public T get(Serializable id) {
		return dataObjectMap == null ? null : dataObjectMap.get(id);
	}
	
	public Collection<T> getAll() {
		return dataObjectMap == null ? null : dataObjectMap.values();
	}
	
	public Boolean isNotEmpty() {
		return dataObjectMap == null ? false : MapUtils.isNotEmpty(dataObjectMap);
	}

	protected Object insert(Serializable id, Object dataObject) {
		if (dataObjectMap == null) {
			dataObjectMap = new HashMap<Serializable, T>();
		}
		dataObjectMap.put(id, (T) dataObject);
		return dataObject;
	}

	protected Object insert(Object dataObject) {
		if (dataObjectMap == null) {
			dataObjectMap = new HashMap<Serializable, T>();
		}
		// Because the key is the class, a second object of the same class replaces the first.
		dataObjectMap.put(dataObject.getClass(), (T) dataObject);
		return dataObject;
	}
	
	protected void clear() {
		if (dataObjectMap != null) {
			dataObjectMap.clear();
		}
	}
}
