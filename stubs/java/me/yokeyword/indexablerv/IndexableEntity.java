/*
 * Stand-in for me.yokeyword.indexablerv.IndexableEntity (IndexableRecyclerView), written from
 * this app's callers (OpenCity, City, Province, Contact).
 */
package me.yokeyword.indexablerv;

/**
 * 可按字母索引的条目
 */
public interface IndexableEntity {
    /**
     * 用来排序/分组的文字(如城市名)
     */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /**
     * 排序时告知该文字的拼音首字母串(小写, 每个汉字一个字母)
     */
    void setFieldPinyinIndexBy(String pinyin);
}
