/*
 * Stand-in for me.yokeyword.indexablerv.SimpleHeaderAdapter (IndexableRecyclerView), written from
 * this app's callers (CityActivity, ProvinceSampleActivity): a fixed group above the letter
 * groups (e.g. hot cities, the located city), drawn and clicked like the main adapter's rows.
 */
package me.yokeyword.indexablerv;

import java.util.List;

/**
 * 列表头部的一组条目, 有自己的标题和索引栏上的字
 */
public class SimpleHeaderAdapter<T extends IndexableEntity> {
    final IndexableAdapter<T> adapter;
    final String index;
    final String indexTitle;
    final List<T> datas;
    IndexableLayout layout;

    /**
     * @param adapter    用它的标题行/条目行视图和点击回调
     * @param index      索引栏上的字
     * @param indexTitle 标题行文字
     * @param datas      条目(保留此列表, 修改后调用 notifyDataSetChanged)
     */
    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.refresh();
        }
    }
}
