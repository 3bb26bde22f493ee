-- Sample rows for the app's screens: plain placeholder text, not the law itself.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Data_Table (id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO Data_Table VALUES (1, 'فصل 1');
INSERT INTO Data_Table VALUES (2, 'فصل 2');
INSERT INTO Data_Table VALUES (3, 'فصل 3');
