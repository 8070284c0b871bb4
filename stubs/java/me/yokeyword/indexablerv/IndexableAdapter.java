/*
 * Stand-in for me.yokeyword.indexablerv.IndexableAdapter (IndexableRecyclerView), written from
 * this app's callers (OpenCityAdapter, CityAdapter, ContactsAdapter, ProvinceSampleAdapter): the
 * app makes and binds the title and content rows; setDatas sorts the entities into letter groups.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按字母分组的列表数据和行视图
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    /**
     * 排序分组完成
     */
    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    /**
     * 条目点击: originalPosition 为在传入列表(或头部列表)中的位置, currentPosition 为在显示列表中的位置
     */
    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private final List<EntityWrapper<T>> rows = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.onItemContentClickListener = listener;
    }

    /**
     * 按 getFieldIndexBy() 的拼音首字母分组(A-Z, 其他归 "#" 排在最后), 组前加标题行, 刷新列表,
     * 然后在当前线程回调 callback(参数为排好序的条目).
     * 各条目先收到 setFieldPinyinIndexBy(小写首字母串). 组内顺序见 IndexableLayout.setCompareMode.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        final boolean keepOrder = layout != null && layout.compareMode == IndexableLayout.COMPARE_LETTER_ONLY;
        List<EntityWrapper<T>> contents = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            T entity = datas.get(i);
            String letters = PinyinLetters.letters(entity.getFieldIndexBy());
            // Gives each entity only its initials in lower case, one letter per character. The
            // library passes the full pinyin and also sorts within a group by it, where this stub
            // compares initials.
            entity.setFieldPinyinIndexBy(PinyinLetters.lower(letters));
            String index = PinyinLetters.indexOf(letters);
            contents.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, index, index, letters, entity, i));
        }
        Collections.sort(contents, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                int byIndex = groupKey(a.index).compareTo(groupKey(b.index));
                if (byIndex != 0 || keepOrder) {
                    return byIndex;
                }
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        rows.clear();
        String lastIndex = null;
        for (EntityWrapper<T> content : contents) {
            if (!content.index.equals(lastIndex)) {
                rows.add(new EntityWrapper<T>(EntityWrapper.TYPE_TITLE, content.index, content.index, null, null, -1));
                lastIndex = content.index;
            }
            rows.add(content);
        }
        if (layout != null) {
            layout.refresh();
        }
        if (callback != null) {
            callback.onFinished(contents);
        }
    }

    private static String groupKey(String index) {
        return "#".equals(index) ? "\uffff" : index;
    }

    List<EntityWrapper<T>> rows() {
        return rows;
    }

    @SuppressWarnings("unchecked")
    void bindContent(RecyclerView.ViewHolder holder, Object entity) {
        onBindContentViewHolder(holder, (T) entity);
    }

    @SuppressWarnings("unchecked")
    void dispatchItemClick(View v, int originalPosition, int currentPosition, Object entity) {
        if (onItemContentClickListener != null) {
            onItemContentClickListener.onItemClick(v, originalPosition, currentPosition, (T) entity);
        }
    }
}
