-- Sample rows for the app's screens: plain placeholder text, not the law itself.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Data_Table (id INTEGER PRIMARY KEY, name TEXT, mean TEXT, fav TEXT);
INSERT INTO Data_Table VALUES (1, 'فصل 1 - بخش 1', 'ماده 1 - متن نمونه بخش 1 از فصل 1', 'no');
INSERT INTO Data_Table VALUES (2, 'فصل 1 - بخش 2', 'ماده 2 - متن نمونه بخش 2 از فصل 1', 'no');
INSERT INTO Data_Table VALUES (3, 'فصل 2 - بخش 1', 'ماده 3 - متن نمونه بخش 1 از فصل 2', 'no');
INSERT INTO Data_Table VALUES (4, 'فصل 2 - بخش 2', 'ماده 4 - متن نمونه بخش 2 از فصل 2', 'no');
