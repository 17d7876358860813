/*
 * Builds a nested display tree from the type mappings set on this bean, then runs the base
 * initialization. setTypeMappings must be called before initializeBean, or nothing is added. Each
 * mapping becomes a group holding its language. When the mapping has maps, it also gets a nested
 * group with one group per map, showing an optional schema type and its mapsTo value.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.ixretia.wasp.dd.TypeMapping;

public class TypeMappingsBean extends WebBeanImpl {
	public TypeMappingsBean(Context context) {
		super(context);
	}

	/**
	 * Raw collection whose elements are cast to TypeMapping in initializeBean, so any other
	 * element type throws ClassCastException there.
	 */
	private Collection typeMappings;

	public Collection getTypeMappings() {
		return typeMappings;
	}

	public void setTypeMappings(Collection typeMappings) {
		this.typeMappings = typeMappings;
	}

	protected void initializeBean(final Context context, Object dataObject)
			throws InitializationException {

		// A null or empty collection adds no outer group at all, not an empty one, and goes
		// straight to the base initialization.
		if (typeMappings != null && typeMappings.size() > 0) {
			Group typeMappingsGroup = new Group(context);
			typeMappingsGroup.setName("typeMappingsGroup");
			typeMappingsGroup.setCaption("TypeMappings");
			addWebBean(typeMappingsGroup);

			Iterator it = typeMappings.iterator();
			while (it.hasNext()) {
				TypeMapping t = (TypeMapping) it.next();
				Group typeMappingGroup = new Group(context);
				// Every per-mapping group gets the same name, so siblings are told apart only by
				// the order they were added in.
				typeMappingGroup.setName("typeMappingGroup");
				typeMappingGroup.setCaption("TypeMapping");
				typeMappingsGroup.addWebBean(typeMappingGroup);

				WebBeanValue propertyBean = new WebBeanValue(context);
				propertyBean.setCaption("language");
				propertyBean.setName("language");
				propertyBean.setValue(t.getLanguage());
				typeMappingGroup.addWebBean(propertyBean);


				List maps = t.getMaps();

				if (maps != null && maps.size() > 0) {
					Group mapsGroup = new Group(context);
					mapsGroup.setName("mapsGroup");
					mapsGroup.setCaption("Maps");
					typeMappingGroup.addWebBean(mapsGroup);

					Iterator iterator = maps.iterator();
					while (iterator.hasNext()) {
						TypeMapping.TypeMap map = (TypeMapping.TypeMap) iterator.next();
						Group mapGroup = new Group(context);
						mapGroup.setName("mapGroup");
						mapGroup.setCaption("Map");
						mapsGroup.addWebBean(mapGroup);

						// The schema type row appears only when a schema type is present. The
						// mapsTo row below is added for every map, whatever getMapsTo returns.
						if (map.getSchemaType() != null) {
							WebBeanValue schemaTypeBean = new WebBeanValue(context);
							schemaTypeBean.setCaption("schemaType");
							schemaTypeBean.setName("schemaType");
							schemaTypeBean.setValue(map.getSchemaType().toString());
							mapGroup.addWebBean(schemaTypeBean);
						}

						WebBeanValue mapsToBean = new WebBeanValue(context);
						mapsToBean.setCaption("mapsTo");
						mapsToBean.setName("mapsTo");
						mapsToBean.setValue(map.getMapsTo());
						mapGroup.addWebBean(mapsToBean);
					}
				}
			}

		}
		
		// The base initialization runs after all child beans are attached, on both the empty and
		// the non-empty path.
		super.initializeBean(context,dataObject);
	}
}
