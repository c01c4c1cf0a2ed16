CREATE TABLE oku_text (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    title TEXT NOT NULL,
    language VARCHAR(20) NOT NULL,
    text TEXT NOT NULL,
    timestamp_created TEXT NOT NULL,
    from_frequency_analysis BOOLEAN NOT NULL DEFAULT 0
);

CREATE TABLE oku_word (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    word TEXT NOT NULL,
    language VARCHAR(20) NOT NULL,
    status INTEGER NOT NULL DEFAULT 0,
    learning_start TEXT,
    learning_finished TEXT,
    UNIQUE (word, language)
);

CREATE TABLE oku_text_word (
    text_id INTEGER NOT NULL REFERENCES oku_text (id) ON DELETE CASCADE,
    word_id INTEGER NOT NULL REFERENCES oku_word (id) ON DELETE CASCADE,
    PRIMARY KEY (text_id, word_id)
);

CREATE TABLE settings (
    key TEXT PRIMARY KEY,
    value TEXT NOT NULL
);
