package com.melremex.ai.module.task.manager;

/** The three kinds of task, by the server's category; the item type is their view type in the lists. */
public enum TaskType {
    PHOTO(1, 1),
    VIDEO(2, 2),
    AUDIO(3, 3);

    private final int category;
    private final int itemType;

    TaskType(int category, int itemType) {
        this.category = category;
        this.itemType = itemType;
    }

    public int getCategory() {
        return category;
    }

    public int getItemType() {
        return itemType;
    }

    /** Any category other than audio or video counts as photo, as TaskServiceImpl sorts them. */
    public static TaskType ofCategory(int category) {
        return category == AUDIO.category ? AUDIO : category == VIDEO.category ? VIDEO : PHOTO;
    }
}
