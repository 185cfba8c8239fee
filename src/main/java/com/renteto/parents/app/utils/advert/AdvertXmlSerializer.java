package com.renteto.parents.app.utils.advert;

import android.util.Xml;

import com.renteto.parents.api.response.AdvertResponse;

import org.xmlpull.v1.XmlSerializer;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Writes adverts as XML, the inverse of an AdvertParser: one advert element per entry, with an
 * element for each of its fields that is set.
 */
public class AdvertXmlSerializer {
    public String serialize(List<AdvertResponse.ResultBean.DataBean> adverts) throws Exception {
        StringWriter writer = new StringWriter();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(writer);
        xml.startDocument("UTF-8", true);
        xml.startTag(null, "adverts");
        for (AdvertResponse.ResultBean.DataBean advert : adverts) {
            xml.startTag(null, "advert");
            // getFields() lists public fields only and in no guaranteed order, so element order
            // may vary between runs.
            for (Field field : AdvertResponse.ResultBean.DataBean.class.getFields()) {
                Object value = field.get(advert);
                // Null fields are left out, so a reader has to treat a missing element as null.
                if (value == null || java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                xml.startTag(null, field.getName()).text(String.valueOf(value)).endTag(null, field.getName());
            }
            xml.endTag(null, "advert");
        }
        xml.endTag(null, "adverts");
        xml.endDocument();
        return writer.toString();
    }
}
