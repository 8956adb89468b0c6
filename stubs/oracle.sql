-- Stand-in for the Oracle server's database (stubs/, for the tests and the server-mode start only): run with
-- H2's RunScript into the database that jdbc:oracle:oci:@X names (jdbc:h2:X;MODE=Oracle).
-- INFOBJECT_PRINT: the reference rows (vrnvib NULL), the sample campaign 4001 and campaign 4003; 4004 has no settings.
CREATE TABLE INFOBJECT_PRINT (vrnvib INT, shifrobj VARCHAR(10) NOT NULL, numfil INT NOT NULL, namfil VARCHAR(200), prnotnull VARCHAR(1),
  numprint INT, nameprint VARCHAR(500), prprint VARCHAR(1), prim VARCHAR(500), prpreffnull VARCHAR(1), prpaketvvod INT, prextfield VARCHAR(1),
  numfieldinfobject_txt INT, numprint_sdi INT, nameprint_sdi VARCHAR(500), prprint_sdi VARCHAR(1), pruppercase_sdi VARCHAR(1),
  numprint_machine INT, nameprint_machine VARCHAR(500), prprint_machine VARCHAR(1), pruppercase_machine VARCHAR(1), prprimaryfield VARCHAR(1),
  namefielddb VARCHAR(100), namefielddb_sdi VARCHAR(100), numprint_sdi_zayav INT, nameprint_sdi_zayav VARCHAR(500), prprint_sdi_zayav VARCHAR(1),
  pruppercase_sdi_zayav VARCHAR(1), namefielddb_machine VARCHAR(100), PRNOVISIBLE_SP VARCHAR(1), PRNOVISIBLE_ZAYAV VARCHAR(1),
  PRNOVISIBLE_MACHINE VARCHAR(1), PRSDI VARCHAR(1), prkonf VARCHAR(1), RPTWIDTH INT);

INSERT INTO INFOBJECT_PRINT (shifrobj, numfil, namfil, nameprint_sdi, namefielddb_sdi) VALUES
  ('148', 1, 'Номер региональной группы', 'Региональная группа №', 'NUMRG'),
  ('148', 2, 'Номер кандидата в группе', 'Номер в группе', 'NUMCANDRG'),
  ('148', 3, 'Фамилия', 'Фамилия', 'FAMILIA'),
  ('148', 4, 'Имя', 'Имя', 'IMIA'),
  ('148', 5, 'Отчество', 'Отчество', 'OTCH'),
  ('148', 6, 'Дата рождения', 'Дата рождения', 'DATROG'),
  ('189', 1, 'Номер округа', 'Округ №', 'NUMOKR'),
  ('189', 4, 'Фамилия', 'Фамилия', 'FAMILIA'),
  ('189', 5, 'Имя', 'Имя', 'IMIA'),
  ('144', 2, 'Фамилия', 'Фамилия', 'FAMILIA'),
  ('144', 3, 'Имя', 'Имя', 'IMIA');
UPDATE INFOBJECT_PRINT SET numfieldinfobject_txt = numfil, numprint_sdi = numfil, numprint_machine = numfil, numprint_sdi_zayav = numfil,
  nameprint_machine = nameprint_sdi, nameprint_sdi_zayav = nameprint_sdi, namefielddb_machine = namefielddb_sdi, prprint_sdi = '1',
  prprint_machine = '1', prprint_sdi_zayav = '1', pruppercase_sdi = '0', pruppercase_machine = '0', pruppercase_sdi_zayav = '0',
  prpaketvvod = 1, PRSDI = '1';

CREATE TABLE TMP_PRINT AS SELECT * FROM INFOBJECT_PRINT WHERE shifrobj = '148';
UPDATE TMP_PRINT SET vrnvib = 4001;
INSERT INTO INFOBJECT_PRINT SELECT * FROM TMP_PRINT;
-- 4003: surname first and in upper case, patronymic not shown, its own texts
UPDATE TMP_PRINT SET vrnvib = 4003, numprint_sdi = 7 - numprint_sdi, nameprint_sdi = nameprint_sdi || ' (4003)',
  pruppercase_sdi = CASEWHEN(numfil = 3, '1', '0'), prprint_sdi = CASEWHEN(numfil = 5, '0', '1'), nameprint_sdi_zayav = 'Заявитель: ' || nameprint_sdi_zayav;
INSERT INTO INFOBJECT_PRINT SELECT * FROM TMP_PRINT;
DROP TABLE TMP_PRINT;

CREATE TABLE viboryrefer (vrn INT NOT NULL PRIMARY KEY, namvibor VARCHAR(500), datgol DATE, vidvibref VARCHAR(10), UROVPROVED VARCHAR(10));
INSERT INTO viboryrefer VALUES
  (4001, 'Выборы депутатов Законодательного Собрания Тверской области', DATE '2026-09-20', '2', '2'),
  (4003, 'Выборы депутатов Законодательного Собрания Тверской области (досрочные)', DATE '2024-09-08', '2', '2'),
  (4004, 'Выборы депутатов Законодательного Собрания Тверской области шестого созыва', DATE '2021-09-19', '2', '2'),
  (4005, 'Выборы Губернатора Тверской области', DATE '2026-09-20', '1', '2');
