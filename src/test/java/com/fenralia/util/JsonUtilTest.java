/*
 * Checks JsonUtil's fastjson-based parsing of a single object, of a list written by toJson and of
 * a map through a TypeReference. It also checks that unparseable text gives null instead of an
 * exception, and that encode escapes a query value.
 */
package com.fenralia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.TypeReference;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Stored JSON (launch image, user, chat messages) is read back through JsonUtil. */
public class JsonUtilTest {

    /**
     * Public fields and the implicit no-argument constructor let the JSON library fill the item.
     */
    public static class Item {
        public int id;
        public String name;
    }

    @Test
    public void parsesObjectsAndListsAndGivesNullForBadJson() {
        Item item = JsonUtil.fromJson("{\"id\":3,\"name\":\"a\"}", Item.class);
        assertEquals(3, item.id);
        assertEquals("a", item.name);
        List<Item> items = JsonUtil.parseArray(JsonUtil.toJson(new Item[]{item, item}), Item.class);
        assertEquals(2, items.size());
        Map<String, Integer> map = JsonUtil.parseJson("{\"x\":1}", new TypeReference<Map<String, Integer>>() {
        });
        assertEquals(Integer.valueOf(1), map.get("x"));
        assertNull(JsonUtil.fromJson("not json", Item.class));
    }

    @Test
    public void encodeMakesAQueryValue() {
        // Each Chinese character becomes its three UTF-8 bytes in percent form, and the space
        // becomes +, as in form encoding.
        assertEquals("%E5%8C%97%E4%BA%AC+1", JsonUtil.encode("北京 1"));
    }
}
