/*
 * Holds image bytes in memory under string keys, and each long-id overload converts the id with
 * String.valueOf, so id 42 and key "42" reach the same entry.
 */
package ph.mivotra.ftw.wrappers;

import java.util.HashMap;

public class ImageCache {

    private HashMap<String, byte[]> list;

    public ImageCache() {
        list = new HashMap<String, byte[]>();
    }

    /**
     * A second add with an existing key replaces the earlier array.
     */
    public void add(String key, byte[] imageData) {
        list.put(key, imageData);
    }
    
    public void add(long id, byte[] imageData) {
        list.put(String.valueOf(id), imageData);
    }
    
    /**
     * Returns null when the key is absent.
     */
    public byte[] get(String key){
        return list.get(key);
    }
    
    public byte[] get(long id) {
        return list.get(String.valueOf(id));
    }
    
    public void remove(String key){
        list.remove(key);
    }
    
    public void remove(long id){
        list.remove(String.valueOf(id));
    }
    
    public boolean containsKey(String key) {
        return list.containsKey(key);
    }
    
    public boolean containsKey(long id) {
        return list.containsKey(String.valueOf(id));
    }
    
    public int getListSize() {
        return list.size();
    }
    
}
