-- Sample rows for the app's screens: plain placeholder text, not the dictionary itself.
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE loghat_Table (id INTEGER PRIMARY KEY, name TEXT, mean TEXT, fav TEXT);
INSERT INTO loghat_Table VALUES (1, 'اجاره', 'معنی نمونه واژه یکم', 'no');
INSERT INTO loghat_Table VALUES (2, 'بیع', 'معنی نمونه واژه دوم', 'no');
INSERT INTO loghat_Table VALUES (3, 'وکالت', 'معنی نمونه واژه سوم', 'no');
