/*
 * Stand-in for me.yokeyword.indexablerv.EntityWrapper (IndexableRecyclerView), written from this
 * app's callers (the IndexCallback.onFinished lists of OpenCityActivity, CityActivity,
 * ContactsActivity, ProvinceSampleActivity): one row of the indexed list.
 */
package me.yokeyword.indexablerv;

/**
 * 索引列表的一行: 分组标题或条目
 */
public class EntityWrapper<T> {
    static final int TYPE_TITLE = 0;
    static final int TYPE_CONTENT = 1;

    final int type;
    /**
     * 右侧索引栏上的字
     */
    final String index;
    /**
     * 分组标题行显示的文字
     */
    final String indexTitle;
    final String pinyin;
    final T data;
    /**
     * 条目在传入列表中的位置; 标题行为-1
     */
    final int originalPosition;

    EntityWrapper(int type, String index, String indexTitle, String pinyin, T data, int originalPosition) {
        this.type = type;
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
    }
}
