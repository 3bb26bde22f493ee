-- Sample rows for the app's screens: plain placeholder text, not the law itself.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE Data_Table (id INTEGER PRIMARY KEY, name TEXT, mean TEXT, "group" TEXT, fav TEXT);
INSERT INTO Data_Table VALUES (1, 'فصل 1 - بخش 1', 'ماده 1 - متن نمونه بخش 1 از فصل 1', '1', 'no');
INSERT INTO Data_Table VALUES (2, 'فصل 1 - بخش 2', 'ماده 2 - متن نمونه بخش 2 از فصل 1', '1', 'no');
INSERT INTO Data_Table VALUES (3, 'فصل 1 - بخش 3', 'ماده 3 - متن نمونه بخش 3 از فصل 1', '1', 'no');
INSERT INTO Data_Table VALUES (4, 'فصل 3 - بخش 1', 'ماده 4 - متن نمونه بخش 1 از فصل 3', '3', 'no');
INSERT INTO Data_Table VALUES (5, 'فصل 3 - بخش 2', 'ماده 5 - متن نمونه بخش 2 از فصل 3', '3', 'no');
INSERT INTO Data_Table VALUES (6, 'فصل 4 - بخش 1', 'ماده 6 - متن نمونه بخش 1 از فصل 4', '4', 'no');
INSERT INTO Data_Table VALUES (7, 'فصل 4 - بخش 2', 'ماده 7 - متن نمونه بخش 2 از فصل 4', '4', 'no');
INSERT INTO Data_Table VALUES (8, 'فصل 14 - بخش 1', 'ماده 8 - متن نمونه بخش 1 از فصل 14', '14', 'no');
