/*
 * Converts arbitrary Java values into FreeMarker template models so that templates can read them.
 * wrap delegates to toTemplateModel, which chooses a model by runtime type. Collections and maps
 * are converted eagerly and recursively, so all nested models are built at wrap time. Any object
 * that matches no known type is treated as a bean: each readable property is read through cached
 * introspection into a map, and that map is then wrapped as a hash. Enums and UUIDs become plain
 * strings.
 */
package com.e1c.g5rt.appengine.ui.auto.designtime.internal;

import com.e1c.annotations.Nullable;
import com.madrobot.beans.BeanInfo;
import com.madrobot.beans.IntrospectionException;
import com.madrobot.beans.Introspector;
import com.madrobot.beans.PropertyDescriptor;

import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateCollectionModelEx;
import freemarker.template.TemplateDateModel;
import freemarker.template.TemplateHashModel;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;
import freemarker.template.TemplateNumberModel;
import freemarker.template.TemplateScalarModel;

import java.lang.reflect.InvocationTargetException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Кастомизированный ObjectWrapper. Умеет не всё, но только то, как нужно было.
 */
public final class TemplateObjectWrapper implements ObjectWrapper {

	/**
	 * Introspection results per class, shared by every wrapper and thread; entries are never
	 * removed.
	 */
	private static final ConcurrentHashMap<Class<?>, BeanInfo> beanInfoCache = new ConcurrentHashMap<>();

	@Nullable
	@Override
	public TemplateModel wrap(Object o) throws TemplateModelException {
		return toTemplateModel(o);
	}

	@Nullable
	private static TemplateModel toTemplateModel(Object o) throws TemplateModelException {
		// Null maps to a null model, and an existing TemplateModel passes through unchanged.
		if (o == null) return null;
		else if (o instanceof TemplateModel) {
			return (TemplateModel) o;
		} else if (o instanceof CharSequence) {
			return StringModel.wrapString(o);
		} else if (o instanceof UUID) {
			return StringModel.wrapString(o.toString());
		} else if (o instanceof Number) {
			return NumberModel.wrapNumber(o);
		} else if (o instanceof Boolean) {
			return BooleanModel.wrapBoolean(o);
		} else if (o instanceof Date) {
			return DateModel.wrapSqlDate(o);
		} else if (o instanceof Time) {
			return DateModel.wrapSqlTime(o);
		} else if (o instanceof Timestamp) {
			return DateModel.wrapTimestamp(o);
		} else if (o instanceof java.util.Date) {
			return DateModel.wrapUtilDate(o);
		} else if (o instanceof Collection) {
			return CollectionModel.wrapCollection(o);
		} else if (o instanceof Map) {
			return HashModel.wrapMap(o);
		} else if (o instanceof Enum) {
			return StringModel.wrapString(((Enum) o).name());
		} else {
			return wrapBean(o);
		}
	}

	private static TemplateModel wrapBean(Object o) throws TemplateModelException {
		return HashModel.wrapMap(beanToMap(o));
	}

	/**
	 * Invokes each getter on the bean and keys the value by property name; values stay raw here
	 * and are converted recursively when wrapBean passes the map to wrapMap. A getter that throws
	 * surfaces as a TemplateModelException wrapping the InvocationTargetException.
	 */
	private static Map<String, Object> beanToMap(Object bean) throws TemplateModelException {
		try {
			PropertyDescriptor[] propertyDescriptors = getBeanInfo(bean.getClass()).getPropertyDescriptors();
			if (propertyDescriptors == null) {
				return Collections.emptyMap();
			} else {
				Map<String, Object> result = new HashMap<>(propertyDescriptors.length);
				for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
					// A property without a read method (write-only) is left out of the map.
					if (propertyDescriptor.getReadMethod() != null)
						result.put(propertyDescriptor.getName(), propertyDescriptor.getReadMethod().invoke(bean));
				}
				return result;
			}
		} catch (IllegalAccessException | InvocationTargetException ex) {
			throw new TemplateModelException(ex);
		}
	}

	private static BeanInfo getBeanInfo(Class<?> beanClass) {
		try {
			// Check-then-put is not atomic: two threads may both introspect a class on first use;
			// putIfAbsent keeps whichever was stored first, and each caller returns the result it
			// computed itself.
			BeanInfo beanInfo = beanInfoCache.get(beanClass);
			if (beanInfo == null) {
				beanInfo = Introspector.getBeanInfo(beanClass, Object.class);
				beanInfoCache.putIfAbsent(beanClass, beanInfo);
			}
			return beanInfo;
		} catch (IntrospectionException e) {
			throw new RuntimeException(e);
		}
	}

	private static final class StringModel implements TemplateScalarModel {

		private final CharSequence cs;

		private StringModel(CharSequence cs) {
			this.cs = cs;
		}

		@Override
		public String getAsString() {
			return cs.toString();
		}

		/**
		 * Callers pass either a CharSequence or, for UUID and enum values, a String they have
		 * already built.
		 */
		private static TemplateScalarModel wrapString(Object o) {
			return new StringModel((CharSequence) o);
		}
	}

	private static final class NumberModel implements TemplateNumberModel {

		private final Number n;

		private NumberModel(Number n) {
			this.n = n;
		}

		@Override
		public Number getAsNumber() {
			return n;
		}

		private static TemplateNumberModel wrapNumber(Object o) {
			return new NumberModel((Number) o);
		}
	}

	private static final class BooleanModel implements TemplateBooleanModel {

		private final Boolean b;

		private BooleanModel(Boolean b) {
			this.b = b;
		}

		@Override
		public boolean getAsBoolean() {
			// Unboxes the stored Boolean; it is non-null because toTemplateModel only reaches this
			// for a non-null Boolean.
			return b;
		}

		private static TemplateBooleanModel wrapBoolean(Object o) {
			return new BooleanModel((Boolean) o);
		}
	}

	private static final class DateModel implements TemplateDateModel {

		private final java.util.Date date;
		private final int dateType;

		public DateModel(java.util.Date date, int dateType) {
			this.date = date;
			this.dateType = dateType;
		}

		@Override
		public java.util.Date getAsDate() {
			return date;
		}

		@Override
		public int getDateType() {
			return dateType;
		}

		/**
		 * A plain java.util.Date carries no date, time or datetime kind, so it is marked UNKNOWN
		 * and a template must pick a format itself, for example with ?datetime.
		 */
		private static TemplateDateModel wrapUtilDate(Object o) {
			return new DateModel((java.util.Date) o, TemplateDateModel.UNKNOWN);
		}

		private static TemplateDateModel wrapSqlDate(Object o) {
			return new DateModel((java.sql.Date) o, TemplateDateModel.DATE);
		}

		private static TemplateDateModel wrapSqlTime(Object o) {
			return new DateModel((java.sql.Time) o, TemplateDateModel.TIME);
		}

		private static TemplateDateModel wrapTimestamp(Object o) {
			return new DateModel((java.sql.Timestamp) o, TemplateDateModel.DATETIME);
		}
	}

	private static final class CollectionModel implements TemplateCollectionModelEx {


		/**
		 * Elements already converted to models by wrapCollection.
		 */
		private final Collection<TemplateModel> items;

		private CollectionModel(Collection<TemplateModel> items) {
			this.items = items;
		}

		@Override
		public int size() {
			return items.size();
		}

		@Override
		public boolean isEmpty() {
			return items.isEmpty();
		}

		@Override
		public TemplateModelIterator iterator() {
			return ModelIterator.wrapIterator(items.iterator());
		}

		/**
		 * Copies every element into a new list of models up front, recursing through
		 * toTemplateModel; later changes to the source collection are not seen, and null elements
		 * become null entries.
		 */
		private static TemplateCollectionModelEx wrapCollection(Object o) throws TemplateModelException {
			Collection<?> collection = (Collection<?>) o;
			List<TemplateModel> tmp = new ArrayList<>();
			for (Object elem : collection) {
				tmp.add(toTemplateModel(elem));
			}
			return new CollectionModel(tmp);
		}
	}

	private static final class ModelIterator implements TemplateModelIterator {

		private final Iterator<TemplateModel> delegate;

		private ModelIterator(Iterator<TemplateModel> delegate) {
			this.delegate = delegate;
		}

		@Override
		public TemplateModel next() {
			return delegate.next();
		}

		@Override
		public boolean hasNext() {
			return delegate.hasNext();
		}

		private static TemplateModelIterator wrapIterator(Iterator<TemplateModel> iterator) {
			return new ModelIterator(iterator);
		}
	}

	private static final class HashModel implements TemplateHashModel {

		private final Map<String, TemplateModel> map;

		private HashModel(Map<String, TemplateModel> map) {
			this.map = map;
		}

		/**
		 * An absent key yields null, which the template sees as a missing value.
		 */
		@Override
		public TemplateModel get(String key) {
			return map.get(key);
		}

		@Override
		public boolean isEmpty() {
			return map.isEmpty();
		}

		/**
		 * Each key is cast to String, so a map with non-String keys fails here with
		 * ClassCastException; values are converted recursively. Bean maps from beanToMap always
		 * have String keys.
		 */
		private static TemplateHashModel wrapMap(Object o) throws TemplateModelException {
			Map<?, ?> map = (Map<?, ?>) o;
			Map<String, TemplateModel> tmp = new HashMap<>(map.size());
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				tmp.put((String) entry.getKey(), toTemplateModel(entry.getValue()));
			}
			return new HashModel(tmp);
		}
	}
}
